/*
 * One funds-flow entry: amount, processing status, description and time, as strings.
 */
package com.welridex.alliance.entity;

/**
 * 资金流水
 */
public class UserMoneyBean {
    /**
     * So "-20" is an expense of 20 and "20" is income; test the leading '-' or parse the sign.
     */
    private String amount;//带 - 为支出
    private String status;//0 待处理，1 已处理
    private String descriptions;
    private String create_time;

    public String getAmount() {
        return amount;
    }

    public String getStatus() {
        return status;
    }

    public String getDescriptions() {
        return descriptions;
    }

    public String getCreate_time() {
        return create_time;
    }
}
