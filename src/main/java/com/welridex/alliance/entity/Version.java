/*
 * Version info: version code, description and a url, all strings, so compare codes after parsing
 * them rather than as text.
 */
package com.welridex.alliance.entity;

//版本信息
public class Version {

    private String version_code;
    private String des;
    private String url;

    public String getVersion_code() {
        return version_code;
    }

    public String getDes() {
        return des;
    }

    public String getUrl() {
        return url;
    }
}
