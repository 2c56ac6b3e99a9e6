/*
 * One product slot in a vending machine with id, name, thumbnail, prices, discount, stock and
 * passage code. It is Serializable, so it can be put into an Android Intent extra.
 */
package com.welridex.alliance.entity;

import java.io.Serializable;

//售货机商品
public class MachineProductBean implements Serializable {

    private int productId;
    private String productName;
    private String thumb;
    /**
     * Single price, discount and discounted price are independent strings; no relation between
     * them is computed here.
     */
    private String singlePrice;
    private String discount;
    private String discountPrice;
    /**
     * Stock total as an int, 0 when unset.
     */
    private int stockSum;
    private String passageCode;

    public int getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getThumb() {
        return thumb;
    }

    public String getSinglePrice() {
        return singlePrice;
    }

    public String getDiscount() {
        return discount;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public int getStockSum() {
        return stockSum;
    }

    public String getPassageCode() {
        return passageCode;
    }
}
