/*
 * Holds the direct and indirect user counts, as strings, one level down inside data.
 */
package com.welridex.alliance.entity;

//直接/间接用户数
public class UserSumBean {

    /**
     * A null data makes getData().getZhijie_num() throw.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String zhijie_num;
        private String jianjie_num;

        public String getZhijie_num() {
            return zhijie_num;
        }

        public String getJianjie_num() {
            return jianjie_num;
        }
    }
}
