/*
 * Wraps the hot goods list under data. Each DataBean has a product id, name, image, real price and
 * num, all strings, and nothing in these classes sets them.
 */
package com.welridex.alliance.entity;

import java.util.List;

//今日爆款
public class HotGoodsBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String product_id;
        private String name;
        private String image;
        private String real_price;
        private String num;

        public String getProduct_id() {
            return product_id;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public String getReal_price() {
            return real_price;
        }

        public String getNum() {
            return num;
        }
    }
}
