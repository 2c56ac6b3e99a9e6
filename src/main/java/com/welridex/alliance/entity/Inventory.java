/*
 * Read-only pair of a specification label and its stock count.
 */
package com.welridex.alliance.entity;

/**
 * 规格库存
 */
public class Inventory {
    private String specification;
    /**
     * Reads 0 when never assigned.
     */
    private int count;

    public String getSpecification() {
        return specification;
    }

    public int getCount() {
        return count;
    }
}
