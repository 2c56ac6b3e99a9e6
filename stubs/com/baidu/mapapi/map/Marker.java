// Stand-in for the Baidu map SDK (com.baidu.mapapi.map.Marker): a map renderer whose native libraries don't load on the JVM.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {
    private final LatLng position;
    private final BitmapDescriptor icon;
    private boolean onTop;

    Marker(LatLng position, BitmapDescriptor icon) {
        this.position = position;
        this.icon = icon;
    }

    public LatLng getPosition() {
        return position;
    }

    /** The icon's anchor, at the middle of its bottom edge. */
    public float getAnchorX() {
        return 0.5f;
    }

    public float getAnchorY() {
        return 1.0f;
    }

    public void setToTop() {
        onTop = true;
    }
}
