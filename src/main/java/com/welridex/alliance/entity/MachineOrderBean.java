/*
 * Bundles an order number, a validation code, a pay object, an image code, a notify address and a
 * mobile number as plain strings. There is no Serializable marker and no validation in any
 * accessor.
 */
package com.welridex.alliance.entity;

public class MachineOrderBean {

    private String orderNo;
    /**
     * validateCode and imageCode are separate fields. Setting one leaves the other untouched, and
     * neither is checked against mobile here.
     */
    private String validateCode;
    private String payObj;
    private String imageCode;
    /**
     * Stored exactly as given, with no format check on the address.
     */
    private String notifyUrl;
    private String mobile;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getValidateCode() {
        return validateCode;
    }

    public void setValidateCode(String validateCode) {
        this.validateCode = validateCode;
    }

    public String getPayObj() {
        return payObj;
    }

    public void setPayObj(String payObj) {
        this.payObj = payObj;
    }

    public String getImageCode() {
        return imageCode;
    }

    public void setImageCode(String imageCode) {
        this.imageCode = imageCode;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
