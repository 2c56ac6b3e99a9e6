/*
 * One private message with sender id, avatar, time and text. Unlike MessageBean, each of its four
 * fields has a public setter, so an instance can be built or edited locally.
 */
package com.welridex.alliance.entity;

//私信详情（一条消息）
public class MessageDetailsBean {

    private String from_user_id;
    private String head_url;
    private String create_time;
    private String msg_text;

    public String getFrom_user_id() {
        return from_user_id;
    }

    /**
     * Setters apply no checks; null or empty strings are stored as given.
     */
    public void setFrom_user_id(String from_user_id) {
        this.from_user_id = from_user_id;
    }

    public String getHead_url() {
        return head_url;
    }

    public void setHead_url(String head_url) {
        this.head_url = head_url;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getMsg_text() {
        return msg_text;
    }

    public void setMsg_text(String msg_text) {
        this.msg_text = msg_text;
    }
}
