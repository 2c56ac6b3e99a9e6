/*
 * One ranking row: a nickname and its money value, both strings.
 */
package com.welridex.alliance.entity;

//直播排行
public class LiveTopBean {

    private String nickname;
    private String money;

    public String getNickname() {
        return nickname;
    }

    public String getMoney() {
        return money;
    }
}
