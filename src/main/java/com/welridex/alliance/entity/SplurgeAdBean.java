/*
 * Launch-screen ad as three strings: the jump type, the image address, and the product id or web
 * address the jump uses.
 */
package com.welridex.alliance.entity;

/**
 * 启动页广告
 */
public class SplurgeAdBean {
    private String code_name;//跳转类型
    private String code_value;//图片地址
    private String descriptions;//商品id或网址

    public String getCode_name() {
        return code_name;
    }

    public String getCode_value() {
        return code_value;
    }

    public String getDescriptions() {
        return descriptions;
    }
}
