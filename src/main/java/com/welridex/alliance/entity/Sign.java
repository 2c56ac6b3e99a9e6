/*
 * Sign-in state: an int flag for whether the user has signed in, plus today's sign-in count.
 */
package com.welridex.alliance.entity;

/**
 * 签到状态
 */
public class Sign {
    private int issign;//0 未签到
    private int signnum;//今日签到人数

    public int getIssign() {
        return issign;
    }

    public int getSignnum() {
        return signnum;
    }
}
