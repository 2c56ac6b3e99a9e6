/*
 * Simple response with a success flag, a message and string data; success reads false if never
 * set.
 */
package com.welridex.alliance.entity;

public class MsgModel {

    private boolean success;
    private String message;
    private String data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
