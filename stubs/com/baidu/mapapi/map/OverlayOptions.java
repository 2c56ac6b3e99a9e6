// Stand-in for the Baidu map SDK (com.baidu.mapapi.map.OverlayOptions): a map renderer whose native libraries don't load on the JVM.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay create();
}
