/*
 * A getter-only device id, image and description, with no base class or setters.
 */
package com.welridex.alliance.entity;

public class CommunityModel {

    private String device_id;
    private String image;
    private String descriptions;

    public String getDevice_id() {
        return device_id;
    }

    public String getImage() {
        return image;
    }

    public String getDescriptions() {
        return descriptions;
    }
}
