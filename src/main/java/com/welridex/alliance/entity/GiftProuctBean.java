/*
 * A getter-only gift item identified by specification_id, with a display name.
 */
package com.welridex.alliance.entity;

//赠品
public class GiftProuctBean {

    private String specification_id;
    private String name;

    public String getSpecification_id() {
        return specification_id;
    }

    public String getName() {
        return name;
    }
}
