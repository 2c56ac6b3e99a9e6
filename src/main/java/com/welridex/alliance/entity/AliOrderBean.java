/*
 * Holds two strings, an amount and an order string, through plain accessors that perform no checks
 * or conversion.
 */
package com.welridex.alliance.entity;

/**
 * 订单实体
 */
public class AliOrderBean {
    /**
     * The amount is kept as text, so any numeric parsing is left to callers.
     */
    private String amount;
    private String orderStr;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getOrderStr() {
        return orderStr;
    }

    public void setOrderStr(String orderStr) {
        this.orderStr = orderStr;
    }
}
