/*
 * A mutable name, id and direct link, all filled in through setters after construction.
 */
package com.welridex.alliance.entity;

public class CpTipBean {

    private String name;
    private String id;
    private String dbDirectUrl;

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDbDirectUrl() {
        return dbDirectUrl;
    }

    public void setDbDirectUrl(String dbDirectUrl) {
        this.dbDirectUrl = dbDirectUrl;
    }
}
