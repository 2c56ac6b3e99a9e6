// Stand-in for the Baidu map SDK (com.baidu.mapapi.map.BitmapDescriptorFactory): a map renderer whose native libraries don't load on the JVM.
package com.baidu.mapapi.map;

import android.view.View;

public class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId, null);
    }

    public static BitmapDescriptor fromView(View view) {
        return new BitmapDescriptor(0, view);
    }
}
