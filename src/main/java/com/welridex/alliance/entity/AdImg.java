/*
 * A getter-only banner or search-word entry built on BaseEntity; nothing in the class sets its
 * four strings.
 */
package com.welridex.alliance.entity;

/**
 * 广告图 / 搜索词
 */
public class AdImg extends BaseEntity {
    private String code_name;//跳转类型，0 商品
    private String code_value;//图片地址
    private String descriptions;//商品id或网址
    private String search_text;//搜索词

    public String getCode_name() {
        return code_name;
    }

    public String getCode_value() {
        return code_value;
    }

    public String getDescriptions() {
        return descriptions;
    }

    public String getSearch_text() {
        return search_text;
    }
}
