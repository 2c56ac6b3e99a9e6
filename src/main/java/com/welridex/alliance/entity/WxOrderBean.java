/*
 * Holds WeChat Pay parameters: app and partner ids, prepay id, nonce, timestamp, sign and package,
 * as read-only strings.
 */
package com.welridex.alliance.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 微信支付参数
 */
public class WxOrderBean {
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    private String sign;
    /**
     * Gson maps the JSON key "package" onto package1; changing the annotation value breaks that
     * mapping.
     */
    @SerializedName("package")
    private String package1;//package 为关键字

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }

    public String getPackage1() {
        return package1;
    }
}
