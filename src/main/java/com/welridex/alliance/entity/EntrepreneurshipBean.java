/*
 * Holds a set of balance and count values, every one a String, with no logic besides accessors and
 * toString. Nine fields have a cust_ twin and five stand alone. Callers set whichever fields they
 * have and read them back unchanged. Because nothing is numeric, totals or comparisons require
 * parsing each value first. The class implements Serializable directly, and toString dumps every
 * field for inspection.
 */
package com.welridex.alliance.entity;

import java.io.Serializable;

public class EntrepreneurshipBean implements Serializable {
    /**
     * The pairs are money, tudi, tusun, daifu, dealing, dealover, frozenmoney, totalincome and
     * tixiandj, each matched by a cust_ field of the same suffix. The class stores the two sets
     * side by side but never computes one from the other.
     */
    private String money;
    private String tudi;
    private String tusun;
    private String daifu;
    private String dealing;
    private String dealover;
    private String cust_money;
    private String cust_tudi;
    private String cust_tusun;
    private String cust_daifu;
    private String cust_dealing;
    private String cust_dealover;
    /**
     * guobi has no cust_ counterpart, unlike the six fields declared before it.
     */
    private String guobi;
    /**
     * frozenmoney and cust_frozenmoney are set and read independently, so keeping them consistent
     * is up to callers.
     */
    private String frozenmoney;
    private String cust_frozenmoney;

    /**
     * totalincome is stored as given, not derived by summing any of the other fields.
     */
    private String totalincome;
    private String cust_totalincome;


    /**
     * suntixian, sumgift, sumxiaofei and fenceng have no cust_ twin, while tixiandj is paired with
     * cust_tixiandj just below.
     */
    private String suntixian;
    private String sumgift;
    private String sumxiaofei;
    private String tixiandj;
    private String cust_tixiandj;
    private String fenceng;

    /**
     * Each accessor stores or returns its field as is, with no trimming, parsing or null
     * defaulting, so null and empty text reach callers unchanged.
     */
    public String getCust_totalincome() {
        return cust_totalincome;
    }

    public void setCust_totalincome(String cust_totalincome) {
        this.cust_totalincome = cust_totalincome;
    }

    public String getFenceng() {
        return fenceng;
    }

    public void setFenceng(String fenceng) {
        this.fenceng = fenceng;
    }

    public String getTixiandj() {
        return tixiandj;
    }

    public void setTixiandj(String tixiandj) {
        this.tixiandj = tixiandj;
    }

    public String getCust_tixiandj() {
        return cust_tixiandj;
    }

    public void setCust_tixiandj(String cust_tixiandj) {
        this.cust_tixiandj = cust_tixiandj;
    }

    public String getSuntixian() {
        return suntixian;
    }

    public void setSuntixian(String suntixian) {
        this.suntixian = suntixian;
    }

    public String getSumgift() {
        return sumgift;
    }

    public void setSumgift(String sumgift) {
        this.sumgift = sumgift;
    }

    public String getSumxiaofei() {
        return sumxiaofei;
    }

    public void setSumxiaofei(String sumxiaofei) {
        this.sumxiaofei = sumxiaofei;
    }

    public String getTotalincome() {
        return totalincome;
    }

    public void setTotalincome(String totalincome) {
        this.totalincome = totalincome;
    }

    public String getFrozenmoney() {
        return frozenmoney;
    }

    public void setFrozenmoney(String frozenmoney) {
        this.frozenmoney = frozenmoney;
    }

    public String getCust_frozenmoney() {
        return cust_frozenmoney;
    }

    public void setCust_frozenmoney(String cust_frozenmoney) {
        this.cust_frozenmoney = cust_frozenmoney;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getTudi() {
        return tudi;
    }

    public void setTudi(String tudi) {
        this.tudi = tudi;
    }

    public String getTusun() {
        return tusun;
    }

    public void setTusun(String tusun) {
        this.tusun = tusun;
    }

    public String getDaifu() {
        return daifu;
    }

    public void setDaifu(String daifu) {
        this.daifu = daifu;
    }

    public String getDealing() {
        return dealing;
    }

    public void setDealing(String dealing) {
        this.dealing = dealing;
    }

    public String getDealover() {
        return dealover;
    }

    public void setDealover(String dealover) {
        this.dealover = dealover;
    }

    public String getCust_money() {
        return cust_money;
    }

    public void setCust_money(String cust_money) {
        this.cust_money = cust_money;
    }

    public String getCust_tudi() {
        return cust_tudi;
    }

    public void setCust_tudi(String cust_tudi) {
        this.cust_tudi = cust_tudi;
    }

    public String getCust_tusun() {
        return cust_tusun;
    }

    public void setCust_tusun(String cust_tusun) {
        this.cust_tusun = cust_tusun;
    }

    public String getCust_daifu() {
        return cust_daifu;
    }

    public void setCust_daifu(String cust_daifu) {
        this.cust_daifu = cust_daifu;
    }

    public String getCust_dealing() {
        return cust_dealing;
    }

    public void setCust_dealing(String cust_dealing) {
        this.cust_dealing = cust_dealing;
    }

    public String getCust_dealover() {
        return cust_dealover;
    }

    public void setCust_dealover(String cust_dealover) {
        this.cust_dealover = cust_dealover;
    }

    public String getGuobi() {
        return guobi;
    }

    public void setGuobi(String guobi) {
        this.guobi = guobi;
    }

    @Override
    public String toString() {
        // Lists all 23 fields in declaration order, each one quoted. With only money set to 12.50,
        // the output begins EntrepreneurshipBean{money='12.50', tudi='null', which means an unset
        // field looks the same as one holding the text null.
        return "EntrepreneurshipBean{" +
                "money='" + money + '\'' +
                ", tudi='" + tudi + '\'' +
                ", tusun='" + tusun + '\'' +
                ", daifu='" + daifu + '\'' +
                ", dealing='" + dealing + '\'' +
                ", dealover='" + dealover + '\'' +
                ", cust_money='" + cust_money + '\'' +
                ", cust_tudi='" + cust_tudi + '\'' +
                ", cust_tusun='" + cust_tusun + '\'' +
                ", cust_daifu='" + cust_daifu + '\'' +
                ", cust_dealing='" + cust_dealing + '\'' +
                ", cust_dealover='" + cust_dealover + '\'' +
                ", guobi='" + guobi + '\'' +
                ", frozenmoney='" + frozenmoney + '\'' +
                ", cust_frozenmoney='" + cust_frozenmoney + '\'' +
                ", totalincome='" + totalincome + '\'' +
                ", cust_totalincome='" + cust_totalincome + '\'' +
                ", suntixian='" + suntixian + '\'' +
                ", sumgift='" + sumgift + '\'' +
                ", sumxiaofei='" + sumxiaofei + '\'' +
                ", tixiandj='" + tixiandj + '\'' +
                ", cust_tixiandj='" + cust_tixiandj + '\'' +
                ", fenceng='" + fenceng + '\'' +
                '}';
    }
}
