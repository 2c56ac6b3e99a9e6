/*
 * Exposes only that string through getData, with no status or result code field.
 */
package com.welridex.alliance.entity;

/**
 * 直播接口返回，data 为单个字符串（分享链接、时长等）
 */
public class LoveBirdResult2 {
    private String data;

    public String getData() {
        return data;
    }
}
