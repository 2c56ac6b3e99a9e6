/*
 * Generic wrapper; the success test on status is left to callers, since this class only exposes
 * status, message and a payload of type T.
 */
package com.welridex.alliance.entity;

/**
 * 售货机接口返回，status 为 "0000" 时成功
 */
public class MachineRequst<T> {
    private String status;
    private String message;
    private T data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
