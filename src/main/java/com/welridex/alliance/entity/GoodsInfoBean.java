/*
 * Wraps a single DataBean under data, one level down in the response. The inner bean exposes name,
 * image, real price and num as strings.
 */
package com.welridex.alliance.entity;

//商品信息
public class GoodsInfoBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String name;
        private String image;
        private String real_price;
        private String num;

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
