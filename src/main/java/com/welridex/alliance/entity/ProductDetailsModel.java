/*
 * Holds a product detail content string and its creation time, read-only.
 */
package com.welridex.alliance.entity;

public class ProductDetailsModel {

    private String content;
    private String create_time;

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }
}
