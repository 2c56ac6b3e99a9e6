/*
 * A getter-only coupon. Amount, threshold and expiry are all strings, so comparing amount with
 * enough_price needs parsing first.
 */
package com.welridex.alliance.entity;

/**
 * 优惠券
 */
public class CouponBean {
    private String coupon_id;
    private String amount;//优惠金额
    private String enough_price;//满多少可用
    private String type;//1 可选
    private String over_time;//有效期

    public String getCoupon_id() {
        return coupon_id;
    }

    public String getAmount() {
        return amount;
    }

    public String getEnough_price() {
        return enough_price;
    }

    public String getType() {
        return type;
    }

    public String getOver_time() {
        return over_time;
    }
}
