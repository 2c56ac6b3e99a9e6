/*
 * Read-only holder for one live listing: nickname, portrait, city and online user count, where the
 * count is a String, so any numeric use needs parsing.
 */
package com.welridex.alliance.entity;

public class InkeLiveBean {

    private String nick;
    private String portrait;
    private String city;
    private String online_users;

    public String getNick() {
        return nick;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getCity() {
        return city;
    }

    public String getOnline_users() {
        return online_users;
    }
}
