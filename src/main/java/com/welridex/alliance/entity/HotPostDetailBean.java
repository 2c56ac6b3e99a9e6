/*
 * Read-only holder for a hot-post detail response: a message string plus one nested DataBean with
 * the poster's nickname, avatar URL, gender, content and image URL. No code in this class assigns
 * any field.
 */
package com.welridex.alliance.entity;

//今日热帖详情
public class HotPostDetailBean {

    private String message;
    private DataBean data;

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Static nested class, so a DataBean exists without an outer instance and its getters return
     * null for unset fields.
     */
    public static class DataBean {

        private String nick_name;
        private String head_url;
        private String gender;
        private String content;
        private String image_url;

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

        public String getImage_url() {
            return image_url;
        }
    }
}
