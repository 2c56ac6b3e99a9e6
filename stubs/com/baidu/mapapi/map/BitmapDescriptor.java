// Stand-in for the Baidu map SDK (com.baidu.mapapi.map.BitmapDescriptor): a map renderer whose native libraries don't load on the JVM.
package com.baidu.mapapi.map;

import android.view.View;

public final class BitmapDescriptor {
    final int resourceId;
    final View view;

    BitmapDescriptor(int resourceId, View view) {
        this.resourceId = resourceId;
        this.view = view;
    }
}
