// Stand-in for the Baidu map SDK (com.baidu.mapapi.map.BitmapDescriptor), which no registry serves.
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
