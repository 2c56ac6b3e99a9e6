/*
 * Holds the openid and access_token of a QQ login result. It has only getters, and nothing in the
 * class assigns these fields.
 */
package com.welridex.alliance.login;

import java.io.Serializable;

/**
 * QQ 登录授权结果
 */
public class QQEntity implements Serializable {
    private String openid;
    private String access_token;

    public String getOpenid() {
        return openid;
    }

    public String getAccess_token() {
        return access_token;
    }
}
