/*
 * Read-only holder for one interest-mall category with a name, main and slide image strings, and a
 * list of TimeLimitShop products.
 */
package com.welridex.alliance.entity;

import java.util.List;

//兴趣商城分类
public class InterestMall {

    private String name;
    private String main_image;
    private String slide_image;
    /**
     * Has no initializer, so it is null unless assigned; check before iterating.
     */
    private List<TimeLimitShop> productlist;

    public String getName() {
        return name;
    }

    public String getMain_image() {
        return main_image;
    }

    public String getSlide_image() {
        return slide_image;
    }

    public List<TimeLimitShop> getProductlist() {
        return productlist;
    }
}
