/*
 * Carries the access_token, openid and unionid of a WeChat token response. The class defines only
 * getters, so nothing in it assigns these fields.
 */
package com.welridex.alliance.login;

import java.io.Serializable;

/**
 * 微信 access_token 接口的结果
 */
public class WXEntity implements Serializable {
    private String access_token;
    private String openid;
    private String unionid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }

    public String getUnionid() {
        return unionid;
    }
}
