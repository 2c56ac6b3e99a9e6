/*
 * An immutable code and name pair for a province, city or district, fixed at construction.
 */
package com.welridex.alliance.entity;

/**
 * 省市区
 */
public class Citys {
    private String code;
    private String name;

    public Citys(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
