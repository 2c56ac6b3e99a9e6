/*
 * Live-topic record with id, title, introduction and image URL, all read-only strings; it extends
 * BaseEntity and adds only these four getters.
 */
package com.welridex.alliance.entity;

/**
 * 直播专题
 */
public class LiveFruimModel extends BaseEntity {
    private String topicId;
    private String title;
    private String introduce;
    private String imgUrl;

    public String getTopicId() {
        return topicId;
    }

    public String getTitle() {
        return title;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
