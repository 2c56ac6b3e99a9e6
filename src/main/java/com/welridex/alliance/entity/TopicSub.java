/*
 * A headline or notice entry whose category tells a thread-starter pin from an official pin.
 */
package com.welridex.alliance.entity;

/**
 * 头条、公告
 */
public class TopicSub {
    /**
     * A long, unlike the string ids used elsewhere in this package.
     */
    private long topic_id;
    private int category;//3 楼主置顶，4 官方置顶
    private String title;
    private String name;
    private String content;
    private String create_time;

    public long getTopic_id() {
        return topic_id;
    }

    public int getCategory() {
        return category;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }
}
