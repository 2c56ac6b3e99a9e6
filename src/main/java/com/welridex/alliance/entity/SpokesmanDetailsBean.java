/*
 * A product's spokesperson: profile, video and fan counts, and a list of videos, each with an id
 * and url.
 */
package com.welridex.alliance.entity;

import java.util.List;

/**
 * 商品代言人
 */
public class SpokesmanDetailsBean {
    /**
     * Compare with the string "0", not a number, to detect the no-spokesperson case before using
     * the profile fields.
     */
    private String user_id;//"0" 表示暂无代言人
    private String nick_name;
    private String head_url;
    private String videonum;
    private String fansnum;
    /**
     * Null if it is never set.
     */
    private List<VideoInfo> vedioList;

    public String getUser_id() {
        return user_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getHead_url() {
        return head_url;
    }

    public String getVideonum() {
        return videonum;
    }

    public String getFansnum() {
        return fansnum;
    }

    public List<VideoInfo> getVedioList() {
        return vedioList;
    }

    public static class VideoInfo {
        private String vedio_id;
        private String url;

        public String getVedio_id() {
            return vedio_id;
        }

        public String getUrl() {
            return url;
        }
    }
}
