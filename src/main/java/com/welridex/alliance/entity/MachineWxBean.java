/*
 * Holds the seven WeChat Pay parameters for a vending-machine order, all as read-only strings.
 */
package com.welridex.alliance.entity;

//售货机微信支付参数
public class MachineWxBean {

    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * A field cannot be called package in Java, as that word is reserved.
     */
    private String packageValue;
    private String noncestr;
    private String timestamp;
    private String paysign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    /**
     * The signature is returned as stored, with no check against the other values.
     */
    public String getPaysign() {
        return paysign;
    }
}
