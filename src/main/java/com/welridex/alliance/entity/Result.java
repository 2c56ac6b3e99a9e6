/*
 * Generic envelope in which data is the only field with a setter, so callers can replace the
 * payload while success and message stay unchanged.
 */
package com.welridex.alliance.entity;

/**
 * 接口返回的通用外层：success 表示成功与否，message 为提示，data 为数据
 */
public class Result<T> {
    private boolean success;
    private String message;
    private T data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
