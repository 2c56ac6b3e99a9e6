/*
 * One video comment: commenter id, nickname, avatar, gender, text and time, all strings.
 */
package com.welridex.alliance.entity;

//视频评论
public class VideoComemntList {

    private String user_id;
    private String nick_name;
    private String head_url;
    /**
     * Gender is a string whose values this class does not define.
     */
    private String gender;
    private String content;
    private String create_time;

    public String getUser_id() {
        return user_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getHead_url() {
        return head_url;
    }

    public String getGender() {
        return gender;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }
}
