/*
 * Holds one notification's content string, read-only.
 */
package com.welridex.alliance.entity;

//通知
public class NotifyBean {

    private String content;

    public String getContent() {
        return content;
    }
}
