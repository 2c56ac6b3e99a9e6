/*
 * A getter-only expert video entry with title, tag, image_url, vedio_time, click_count and num,
 * all strings, so numeric use needs parsing.
 */
package com.welridex.alliance.entity;

//达人视频
public class Experts {

    private String title;
    private String tag;
    private String image_url;
    private String vedio_time;
    private String click_count;
    private String num;

    public String getTitle() {
        return title;
    }

    public String getTag() {
        return tag;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getVedio_time() {
        return vedio_time;
    }

    public String getClick_count() {
        return click_count;
    }

    public String getNum() {
        return num;
    }
}
