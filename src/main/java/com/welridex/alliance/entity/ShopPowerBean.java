/*
 * Wraps the list of shop plugin entries, each giving a name, icon and url, one level down inside
 * data.
 */
package com.welridex.alliance.entity;

import java.util.List;

//店铺插件（功能入口）
public class ShopPowerBean {

    /**
     * May be null, in which case getData().getAppPlugins() throws; check it first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<AppPluginsBean> appPlugins;

        public List<AppPluginsBean> getAppPlugins() {
            return appPlugins;
        }

        public static class AppPluginsBean {

            private String name;
            private String icon;
            private String url;

            public String getName() {
                return name;
            }

            public String getIcon() {
                return icon;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
