/*
 * One message-list row with recipient id, username, avatar URL, creation time and message text,
 * each a read-only string.
 */
package com.welridex.alliance.entity;

//消息列表项
public class MessageBean {

    private String to_user_id;
    private String username;
    private String head_url;
    /**
     * A raw string; sorting or formatting it is left to the caller.
     */
    private String create_time;
    private String msg_text;

    public String getTo_user_id() {
        return to_user_id;
    }

    public String getUsername() {
        return username;
    }

    public String getHead_url() {
        return head_url;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getMsg_text() {
        return msg_text;
    }
}
