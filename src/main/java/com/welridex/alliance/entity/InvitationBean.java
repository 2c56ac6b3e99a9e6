/*
 * Read-only record of one invited user with id, nickname, creation time, an int category and a num
 * string.
 */
package com.welridex.alliance.entity;

//徒弟（邀请的用户）
public class InvitationBean {

    private String user_id;
    private String nick_name;
    private String create_time;
    /**
     * Primitive int, so an absent value reads as 0.
     */
    private int category;
    /**
     * Kept as a String; parse it before numeric use.
     */
    private String num;

    public String getUser_id() {
        return user_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getCategory() {
        return category;
    }

    public String getNum() {
        return num;
    }
}
