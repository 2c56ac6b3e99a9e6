/*
 * A user entry for an initial-letter list; of its fields, only user_id lacks a setter.
 */
package com.welridex.alliance.entity;

/**
 * 按首字母排序的用户
 */
public class SortModel {
    private String user_id;
    private String nick_name;
    private String head_url;
    private String sortLetters;//首字母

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

    public String getSortLetters() {
        return sortLetters;
    }

    /**
     * Nothing here derives the letter from nick_name, so the caller must set it and keep it in
     * step if the nickname changes.
     */
    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
