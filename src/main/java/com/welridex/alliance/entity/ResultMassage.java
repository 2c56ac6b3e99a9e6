/*
 * Serializable pairing of a category string with a payload of type T, both read-only.
 */
package com.welridex.alliance.entity;

import java.io.Serializable;

public class ResultMassage<T> implements Serializable {

    private String category;
    private T data;

    public String getCategory() {
        return category;
    }

    public T getData() {
        return data;
    }
}
