/*
 * One reply in a private-message thread: replier name, content and time, all read-only strings.
 */
package com.welridex.alliance.entity;

//私信回复
public class Private_Message_Item {

    private String username;
    private String content;
    private String create_time;

    public String getUsername() {
        return username;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }
}
