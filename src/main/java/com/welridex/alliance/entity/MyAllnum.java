/*
 * Collects counters and balances in one object that is Serializable through BaseEntity. Some
 * counts are strings defaulting to empty text, the order-state counts are ints defaulting to 0,
 * guobi and money are floats, and several strings start unset. The only logic is getGuobiInt,
 * which converts guobi through NumberFormatUtils.floatToInt.
 */
package com.welridex.alliance.entity;

import com.welridex.alliance.util.NumberFormatUtils;

public class MyAllnum extends BaseEntity {

    /**
     * collectionnum, relationnum, ordernum and bugcar start as empty strings, but befansnum,
     * fansnum, frozenmoney and up_line start as null, so callers must handle both empty and null.
     */
    private String collectionnum="";
    private String befansnum;
    private String relationnum="";
    private String ordernum="";
    private String bugcar="";
    /**
     * guobi and money are float, so decimal amounts are held as binary approximations; for
     * example, 0.1f is not exactly one tenth.
     */
    private float guobi=0;
    /**
     * The five order-state counters are set to 0 explicitly, which matches the default for int
     * fields.
     */
    private int daifu=0;
    private int daifa=0;
    private int daishou=0;
    private int daiping=0;
    private int shouhou=0;
    private float money;

    private String fansnum;

    /**
     * smsnum and msgnum have no initializer, so a new object reports 0 for both until their
     * setters run.
     */
    private int smsnum;

    private int msgnum;

    /**
     * frozenmoney is text while money is a float, so the two balances need different handling
     * before they can be combined.
     */
    private String frozenmoney;

    private String up_line;

    public String getUp_line() {
        return up_line;
    }

    public void setUp_line(String up_line) {
        this.up_line = up_line;
    }

    public String getFrozenmoney() {
        return frozenmoney;
    }

    public void setFrozenmoney(String frozenmoney) {
        this.frozenmoney = frozenmoney;
    }

    public void setSmsnum(int smsnum) {
        this.smsnum = smsnum;
    }

    public void setMsgnum(int msgnum) {
        this.msgnum = msgnum;
    }

    public int getSmsnum() {
        return smsnum;
    }

    public int getMsgnum() {
        return msgnum;
    }

    public String getBefansnum() {
        return befansnum;
    }

    public void setBefansnum(String befansnum) {
        this.befansnum = befansnum;
    }

    public String getFansnum() {
        return fansnum;
    }

    public void setFansnum(String fansnum) {
        this.fansnum = fansnum;
    }

    public String getCollectionnum() {
        return collectionnum;
    }

    public void setCollectionnum(String collectionnum) {
        this.collectionnum = collectionnum;
    }

    public String getRelationnum() {
        return relationnum;
    }

    public void setRelationnum(String relationnum) {
        this.relationnum = relationnum;
    }

    public String getOrdernum() {
        return ordernum;
    }

    public void setOrdernum(String ordernum) {
        this.ordernum = ordernum;
    }

    public float getMoney() {
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public String getBugcar() {
        return bugcar;
    }

    public void setBugcar(String bugcar) {
        this.bugcar = bugcar;
    }

    public float getGuobi() {
        return guobi;
    }

    /**
     * Delegates the float-to-int conversion to NumberFormatUtils.floatToInt, which decides any
     * rounding or truncation, and leaves the stored float unchanged.
     */
    public int getGuobiInt() {
        return NumberFormatUtils.floatToInt(guobi);
    }

    public void setGuobi(float guobi) {
        this.guobi = guobi;
    }

    public int getDaifu() {
        return daifu;
    }

    public void setDaifu(int daifu) {
        this.daifu = daifu;
    }

    public int getDaifa() {
        return daifa;
    }

    public void setDaifa(int daifa) {
        this.daifa = daifa;
    }

    public int getDaishou() {
        return daishou;
    }

    public void setDaishou(int daishou) {
        this.daishou = daishou;
    }

    public int getDaiping() {
        return daiping;
    }

    public void setDaiping(int daiping) {
        this.daiping = daiping;
    }

    public int getShouhou() {
        return shouhou;
    }

    public void setShouhou(int shouhou) {
        this.shouhou = shouhou;
    }


}
