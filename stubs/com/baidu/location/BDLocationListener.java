// Stand-in for the Baidu location SDK (com.baidu.location.BDLocationListener): a device's location, whose native libraries don't load on the JVM.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
