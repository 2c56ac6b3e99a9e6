/*
 * Holds one withdrawal status value as a string.
 */
package com.welridex.alliance.entity;

//提现状态
public class TixianStatuBean {

    private String status;

    public String getStatus() {
        return status;
    }
}
