/*
 * Read-only holder for one user entry with uid, nickname, head image and address, all strings with
 * getters and no setters or constructor.
 */
package com.welridex.alliance.entity;

public class InkeHomeBean {

    private String inke_uid;
    private String nick_name;
    private String head_img;
    private String address;

    public String getInke_uid() {
        return inke_uid;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getHead_img() {
        return head_img;
    }

    public String getAddress() {
        return address;
    }
}
