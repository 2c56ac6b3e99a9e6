/*
 * Favourite-product entry with ids, name, images, prices, counts, a status and an average rating.
 * Only the constructor and BaseEntity give it state besides the getters.
 */
package com.welridex.alliance.entity;

/**
 * 我的收藏
 */
public class MyCollection extends BaseEntity {
    private String collection_id;
    private String product_id;
    private String name;
    private String image;
    private String imgs;
    private String real_price;
    private String original_price;
    private String num;//销量
    private String feedbacknum;//评价数
    private String inventorynum;//被收藏数
    /**
     * Primitive int, so an absent value reads as 0, the code the field comment marks as expired.
     */
    private int status;//0 已失效，1 正常
    /**
     * Stored as a float, unlike the string counts above.
     */
    private float avglevel;//平均评分

    /**
     * Sets only six product fields; collection_id, imgs, num and feedbacknum stay null, avglevel
     * 0.0, and status 0, so getStatus returns 0 for objects made here. Note the order: real_price
     * first, inventorynum last.
     */
    public MyCollection(String real_price, String product_id, String original_price, String name, String image, String inventorynum) {
        this.real_price = real_price;
        this.product_id = product_id;
        this.original_price = original_price;
        this.name = name;
        this.image = image;
        this.inventorynum = inventorynum;
    }

    public String getCollection_id() {
        return collection_id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getImgs() {
        return imgs;
    }

    public String getReal_price() {
        return real_price;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public String getNum() {
        return num;
    }

    public String getFeedbacknum() {
        return feedbacknum;
    }

    public String getInventorynum() {
        return inventorynum;
    }

    public int getStatus() {
        return status;
    }

    public float getAvglevel() {
        return avglevel;
    }
}
