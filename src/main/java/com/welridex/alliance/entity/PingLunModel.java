/*
 * Product comment record with author, anonymity flag, rating, text, time and a ;-separated image
 * list. getImageArray turns that list into an array and returns an empty one for null or empty
 * imgs. Nickname, avatar, text and time also have setters.
 */
package com.welridex.alliance.entity;

import android.text.TextUtils;

/**
 * 商品评论
 */
public class PingLunModel extends BaseEntity {
    private String user_id;
    private String nick_name;
    private String head_url;
    private int gender;//1 男
    /**
     * Int flag compared with 1; a missing value reads as 0.
     */
    private int is_anonymous;//1 匿名
    private String level;//评分
    private String descriptions;//评论内容
    private String imgs;//图片，用;分割
    private String create_time;

    public String getUser_id() {
        return user_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getHead_url() {
        return head_url;
    }

    public void setHead_url(String head_url) {
        this.head_url = head_url;
    }

    public int getGender() {
        return gender;
    }

    public int getIs_anonymous() {
        return is_anonymous;
    }

    public String getLevel() {
        return level;
    }

    public String getDescriptions() {
        return descriptions;
    }

    public void setDescriptions(String descriptions) {
        this.descriptions = descriptions;
    }

    public String getImgs() {
        return imgs;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    /**
     * imgs 为空时返回空数组
     */
    public String[] getImageArray() {
        // TextUtils.isEmpty covers both null and "".
        if (TextUtils.isEmpty(imgs)) {
            return new String[0];
        }
        // E.g. "a.jpg;b.jpg" gives two entries; split drops trailing empty strings, so "a.jpg;"
        // gives one, but a leading ";" yields an empty first entry.
        return imgs.split(";");
    }
}
