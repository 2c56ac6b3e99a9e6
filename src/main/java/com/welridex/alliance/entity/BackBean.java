/*
 * Pairs an Order_item object with one string field, and toString prints both together.
 */
package com.welridex.alliance.entity;

public class BackBean {
    private Order_item order_item;
    private String iamgeAppend;

    public Order_item getOrder_item() {
        return order_item;
    }

    public void setOrder_item(Order_item order_item) {
        this.order_item = order_item;
    }

    public String getIamgeAppend() {
        return iamgeAppend;
    }

    public void setIamgeAppend(String iamgeAppend) {
        this.iamgeAppend = iamgeAppend;
    }

    @Override
    public String toString() {
        // The nested part comes from Order_item's own toString; a null field prints as the word
        // null instead of failing.
        return "BackBean{" +
                "order_item=" + order_item +
                ", iamgeAppend='" + iamgeAppend + '\'' +
                '}';
    }
}
