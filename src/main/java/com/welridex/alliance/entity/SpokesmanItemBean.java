/*
 * A spokesperson list item holding a username, an image and a description, all read-only strings.
 */
package com.welridex.alliance.entity;

//代言人
public class SpokesmanItemBean {

    private String username;
    private String img;
    private String desc;

    public String getUsername() {
        return username;
    }

    public String getImg() {
        return img;
    }

    public String getDesc() {
        return desc;
    }
}
