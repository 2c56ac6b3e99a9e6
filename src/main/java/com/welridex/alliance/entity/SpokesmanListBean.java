/*
 * Endorsement video item; the text, time and count values each exist under two spellings, and a
 * spelling that is never set stays null.
 */
package com.welridex.alliance.entity;

/**
 * 代言视频，两套接口的字段名不同，调用方两者都取
 */
public class SpokesmanListBean {
    private String product_id;
    private String name;
    private String image;
    private String cover_image;
    private String head_url;
    /**
     * descriptions and desc hold the same text under the two spellings.
     */
    private String descriptions;
    private String desc;
    /**
     * create_time and createtime are the same pairing for the timestamp.
     */
    private String create_time;
    private String createtime;
    /**
     * Counts, like the other values, are strings in both spellings.
     */
    private String comment_count;
    private String commentcount;
    private String love_count;
    private String lovecount;
    /**
     * A primitive, so it reads false when the source gives no value, unlike the string fields,
     * which read null.
     */
    private boolean live;//是否正在直播

    public String getProduct_id() {
        return product_id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getCover_image() {
        return cover_image;
    }

    public String getHead_url() {
        return head_url;
    }

    public String getDescriptions() {
        return descriptions;
    }

    public String getDesc() {
        return desc;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getComment_count() {
        return comment_count;
    }

    public String getCommentcount() {
        return commentcount;
    }

    public String getLove_count() {
        return love_count;
    }

    public String getLovecount() {
        return lovecount;
    }

    public boolean isLive() {
        return live;
    }
}
