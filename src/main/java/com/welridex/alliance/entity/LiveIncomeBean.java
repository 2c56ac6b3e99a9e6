/*
 * One gift-income row from a live stream with giver, gift name, amount and creation time.
 */
package com.welridex.alliance.entity;

/**
 * 直播礼物收入
 */
public class LiveIncomeBean {
    private String nickname;//送礼人
    private String giftname;
    /**
     * Amount kept as a String; parse it before summing incomes.
     */
    private String amount;
    private String create_time;

    public String getNickname() {
        return nickname;
    }

    public String getGiftname() {
        return giftname;
    }

    public String getAmount() {
        return amount;
    }

    public String getCreate_time() {
        return create_time;
    }
}
