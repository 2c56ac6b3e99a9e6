/*
 * Read-only record of one vending-machine order: the product bought, money fields, pick-up status,
 * the passage, QR and verification codes needed at the machine, and the machine's address and
 * coordinates. Every field is returned by a plain getter and none are combined or validated here.
 */
package com.welridex.alliance.entity;

/**
 * 售货机订单
 */
public class MachineOrderListBean extends BaseEntity {
    private String orderId;
    private String orderNo;
    private String productName;
    private String thumb;
    /**
     * Price, quantity and order total are separate strings; the total is read directly, not
     * computed from the other two.
     */
    private String price;
    private String buyNumber;
    private String orderMoney;
    private int status;//0 待取货，1 已取货，3 已失效，4 已扫码，5 联系店家取货
    /**
     * Only 0 is given a meaning; this class interprets no stock value itself.
     */
    private int stockStatus;//0 缺货
    private String passageCode;//货道号
    private String imageCode;//取货二维码内容
    private String validateCode;//取货验证码
    /**
     * Time strings are stored as received and not parsed here.
     */
    private String outTime;
    private String payTime;
    private String address;
    private String mobile;
    /**
     * Coordinates as strings, like MachineBean, to be parsed before map use.
     */
    private String lat;
    private String lng;

    public String getOrderId() {
        return orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getProductName() {
        return productName;
    }

    public String getThumb() {
        return thumb;
    }

    public String getPrice() {
        return price;
    }

    public String getBuyNumber() {
        return buyNumber;
    }

    public String getOrderMoney() {
        return orderMoney;
    }

    /**
     * Returns the raw code; compare against the values in the field comment, e.g. 4 once the code
     * has been scanned.
     */
    public int getStatus() {
        return status;
    }

    public int getStockStatus() {
        return stockStatus;
    }

    public String getPassageCode() {
        return passageCode;
    }

    public String getImageCode() {
        return imageCode;
    }

    public String getValidateCode() {
        return validateCode;
    }

    public String getOutTime() {
        return outTime;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getAddress() {
        return address;
    }

    public String getMobile() {
        return mobile;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }
}
