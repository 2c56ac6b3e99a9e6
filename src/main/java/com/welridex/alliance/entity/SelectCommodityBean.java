/*
 * One product a spokesperson can choose: id, name, image, price and sales count, all strings; no
 * member assigns them, so whatever builds it sets the fields directly.
 */
package com.welridex.alliance.entity;

/**
 * 代言人可选商品
 */
public class SelectCommodityBean {
    private String product_id;
    private String name;
    private String image;
    private String real_price;
    private String num;//销量

    public String getProduct_id() {
        return product_id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getReal_price() {
        return real_price;
    }

    public String getNum() {
        return num;
    }
}
