/*
 * Holds a single descriptions string for one configuration item, read-only.
 */
package com.welridex.alliance.entity;

/**
 * 配置项
 */
public class KeyValueBean {
    private String descriptions;

    public String getDescriptions() {
        return descriptions;
    }
}
