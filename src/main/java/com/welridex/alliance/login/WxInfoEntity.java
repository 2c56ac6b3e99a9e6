/*
 * Holds the openid and unionid of a WeChat user profile. Both are exposed through getters only,
 * with no setters.
 */
package com.welridex.alliance.login;

import java.io.Serializable;

/**
 * 微信用户资料 (sns/userinfo)
 */
public class WxInfoEntity implements Serializable {
    private String openid;
    private String unionid;

    public String getOpenid() {
        return openid;
    }

    public String getUnionid() {
        return unionid;
    }
}
