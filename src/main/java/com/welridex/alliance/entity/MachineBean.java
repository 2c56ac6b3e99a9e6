/*
 * Read-only vending-machine record with code, name, address, phone, coordinates and distance, all
 * kept as strings that this class never parses.
 */
package com.welridex.alliance.entity;

/**
 * 自动售货机
 */
public class MachineBean extends BaseEntity {
    private String equipmentCode;
    private String equipmentName;
    private String address;
    private String mobile;
    /**
     * Latitude and longitude are strings; parse both before building a map point.
     */
    private String lat;
    private String lng;
    /**
     * Unlike PhysicalStoreBean.distance, which is in metres, this value is in kilometres, so
     * convert before comparing the two.
     */
    private String distance;//距离，公里

    public String getEquipmentCode() {
        return equipmentCode;
    }

    public String getEquipmentName() {
        return equipmentName;
    }

    public String getAddress() {
        return address;
    }

    public String getMobile() {
        return mobile;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getDistance() {
        return distance;
    }
}
