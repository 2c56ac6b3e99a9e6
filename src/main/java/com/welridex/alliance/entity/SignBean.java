/*
 * Holds two sign-in values, issign and signnum, as Strings that stay null until their setters run.
 */
package com.welridex.alliance.entity;

/**
 * 签到
 */

public class SignBean {
    private String issign;

    public String getIssign() {
        return issign;
    }

    public void setIssign(String issign) {
        this.issign = issign;
    }

    public String getSignnum() {
        return signnum;
    }

    public void setSignnum(String signnum) {
        this.signnum = signnum;
    }

    private String signnum;
}
