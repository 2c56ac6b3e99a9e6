/*
 * Physical-store record with owner id, name, address, distance and coordinates, all read-only
 * strings.
 */
package com.welridex.alliance.entity;

/**
 * 实体店
 */
public class PhysicalStoreBean extends BaseEntity {
    private String user_id;
    private String name;
    private String address;
    private String distance;//距离，米
    /**
     * Note the x/y order: x pairs with longitude, so pass location_y first wherever latitude comes
     * first.
     */
    private String location_x;//经度
    private String location_y;//纬度

    public String getUser_id() {
        return user_id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getDistance() {
        return distance;
    }

    public String getLocation_x() {
        return location_x;
    }

    public String getLocation_y() {
        return location_y;
    }
}
