/*
 * One withdrawal record: serial number, bank, account, amount, status and time, all strings.
 */
package com.welridex.alliance.entity;

/**
 * 提现记录
 */
public class TixianBean {
    private String cash_no;//流水号
    private String bankname;
    private String account;
    private String amount;
    /**
     * Status values are not defined here; the amount, too, is text that must be parsed before any
     * arithmetic.
     */
    private String status;
    private String createtime;

    public String getCash_no() {
        return cash_no;
    }

    public String getBankname() {
        return bankname;
    }

    public String getAccount() {
        return account;
    }

    public String getAmount() {
        return amount;
    }

    public String getStatus() {
        return status;
    }

    public String getCreatetime() {
        return createtime;
    }
}
