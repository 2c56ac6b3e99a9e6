/*
 * A getter-only summary of a followed user or follower: id, avatar url, nickname, creation time,
 * signature and gender. Each is kept as a string, so gender is compared as text.
 */
package com.welridex.alliance.entity;

/**
 * 关注/粉丝用户
 */
public class FollowUserBean {
    private String user_id;
    private String head_url;
    private String nick_name;
    private String create_time;
    private String personal_sign;
    private String gender;

    public String getUser_id() {
        return user_id;
    }

    public String getHead_url() {
        return head_url;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getPersonal_sign() {
        return personal_sign;
    }

    public String getGender() {
        return gender;
    }
}
