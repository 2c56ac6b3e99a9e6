/*
 * Order detail record with recipient name, phone and address, creation time, amount fields,
 * payment flags and a list of OrderInfo_item payment lines.
 */
package com.welridex.alliance.entity;

import java.util.List;

//订单详情
public class OrderInfo {

    private String name;
    private String tel;
    private String addressname;
    private String create_time;
    private String amount;
    private String original_amount;
    private String delivery_cost;
    /**
     * Payment flag and category are strings compared by value, not parsed here.
     */
    private String is_hkpay;
    private String pay_category;
    /**
     * yck and hk are doubles that read 0.0 when unset, unlike the string amounts above.
     */
    private double yck;
    private double hk;
    /**
     * Null unless assigned; check before iterating the payment lines.
     */
    private List<OrderInfo_item> orderPaylist;

    public String getName() {
        return name;
    }

    public String getTel() {
        return tel;
    }

    public String getAddressname() {
        return addressname;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getAmount() {
        return amount;
    }

    public String getOriginal_amount() {
        return original_amount;
    }

    public String getDelivery_cost() {
        return delivery_cost;
    }

    public String getIs_hkpay() {
        return is_hkpay;
    }

    public String getPay_category() {
        return pay_category;
    }

    public double getYck() {
        return yck;
    }

    public double getHk() {
        return hk;
    }

    public List<OrderInfo_item> getOrderPaylist() {
        return orderPaylist;
    }
}
