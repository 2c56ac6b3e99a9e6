/*
 * Read-only live comment with avatar URL, nickname, creation time and text.
 */
package com.welridex.alliance.entity;

//直播评论
public class LiveCommentBean {

    private String headIconUrl;
    private String nickName;
    /**
     * Milliseconds as text; convert with Long.parseLong before using it as a timestamp.
     */
    private String createdTimeMillisec;
    private String content;

    public String getHeadIconUrl() {
        return headIconUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public String getCreatedTimeMillisec() {
        return createdTimeMillisec;
    }

    public String getContent() {
        return content;
    }
}
