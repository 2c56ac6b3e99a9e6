/*
 * One payment line: a category code, its display name and the amount, all read-only strings.
 */
package com.welridex.alliance.entity;

public class OrderInfo_item {

    private String category;
    private String categoryname;
    private String amount;

    public String getCategory() {
        return category;
    }

    public String getCategoryname() {
        return categoryname;
    }

    public String getAmount() {
        return amount;
    }
}
