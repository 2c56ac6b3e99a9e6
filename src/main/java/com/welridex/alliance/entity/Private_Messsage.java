/*
 * Private-message topic with its id, author, content, time and the list of Private_Message_Item
 * replies, all read-only.
 */
package com.welridex.alliance.entity;

import java.util.List;

//私信（话题）
public class Private_Messsage {

    private String topic_id;
    private String username;
    private String content;
    private String create_time;
    /**
     * Null unless assigned; check before iterating the replies.
     */
    private List<Private_Message_Item> topiclist;

    public String getTopic_id() {
        return topic_id;
    }

    public String getUsername() {
        return username;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public List<Private_Message_Item> getTopiclist() {
        return topiclist;
    }
}
