// Stand-in for the Baidu location SDK (com.baidu.location.Address): a device's location, whose native libraries don't load on the JVM.
package com.baidu.location;

public final class Address {
    public final String province;
    public final String city;
    public final String address;

    Address(String province, String city, String address) {
        this.province = province;
        this.city = city;
        this.address = address;
    }
}
