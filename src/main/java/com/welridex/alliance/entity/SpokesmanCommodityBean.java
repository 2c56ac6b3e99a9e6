/*
 * A product a spokesperson endorses, with its status and three tallies: videos posted, apprentices
 * gained and income shared.
 */
package com.welridex.alliance.entity;

/**
 * 代言商品
 */
public class SpokesmanCommodityBean {
    private String product_id;
    private String name;
    private String image;
    /**
     * Status is a string whose values this class does not define.
     */
    private String status;
    /**
     * The counts are strings, so parse them before comparing or adding.
     */
    private String vedionum;//发布视频数
    private String tudinum;//已收徒弟数
    private String moneynum;//分成收入

    public String getProduct_id() {
        return product_id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getStatus() {
        return status;
    }

    public String getVedionum() {
        return vedionum;
    }

    public String getTudinum() {
        return tudinum;
    }

    public String getMoneynum() {
        return moneynum;
    }
}
