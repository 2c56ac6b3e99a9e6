/*
 * Reply entry under a topic with topic and user ids, replier and target names, avatar, content and
 * time. Each of its seven fields has a getter and a setter that stores the value unchanged.
 */
package com.welridex.alliance.entity;

/**
 * 话题回复
 */
public class MyTopic_Item extends BaseEntity {
    /**
     * Links the reply to its topic; setting it updates no other object.
     */
    private String topic_id;
    private String user_id;
    private String username;//回复人
    private String atusername;//被回复人
    private String head_url;
    private String content;
    private String create_time;

    public String getTopic_id() {
        return topic_id;
    }

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAtusername() {
        return atusername;
    }

    public void setAtusername(String atusername) {
        this.atusername = atusername;
    }

    public String getHead_url() {
        return head_url;
    }

    public void setHead_url(String head_url) {
        this.head_url = head_url;
    }

    public String getContent() {
        return content;
    }

    /**
     * Stores content as given, with no trimming, length limit or null check.
     */
    public void setContent(String content) {
        this.content = content;
    }

    public String getCreate_time() {
        return create_time;
    }

    /**
     * Kept as text, so any format the caller passes is accepted.
     */
    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
