/*
 * User management list: a data list of users, each with id, nickname, phone and creation time.
 */
package com.welridex.alliance.entity;

import java.util.List;

/**
 * 用户管理列表
 */
public class UserListBean {
    /**
     * Null if the source lacks it; the getter returns this list itself, not a copy.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String user_id;
        private String nick_name;
        private String tel;
        private String create_time;

        public String getUser_id() {
            return user_id;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getTel() {
            return tel;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
