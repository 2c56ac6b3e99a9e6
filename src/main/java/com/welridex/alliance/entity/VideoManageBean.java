/*
 * One entry in the video management list: id, description, cover, duration, view, like and comment
 * counts, and a status.
 */
package com.welridex.alliance.entity;

//视频管理列表项
public class VideoManageBean {

    private String vedio_id;
    private String desc;
    private String cover_image;
    /**
     * Duration and the counts are strings; the unit of duration is not defined here.
     */
    private String duration;
    private String view_count;
    private String love_count;
    private String comment_count;
    /**
     * Status values are not defined here.
     */
    private String status;

    public String getVedio_id() {
        return vedio_id;
    }

    public String getDesc() {
        return desc;
    }

    public String getCover_image() {
        return cover_image;
    }

    public String getDuration() {
        return duration;
    }

    public String getView_count() {
        return view_count;
    }

    public String getLove_count() {
        return love_count;
    }

    public String getComment_count() {
        return comment_count;
    }

    public String getStatus() {
        return status;
    }
}
