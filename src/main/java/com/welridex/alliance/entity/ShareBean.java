/*
 * Carries the share-to-earn page data as two lists, hot products and hot videos, each item a
 * nested read-only type whose string fields are set by whatever builds the object. A video links
 * back to a product through its product_id. Either list stays null if it is never set.
 */
package com.welridex.alliance.entity;

import java.util.List;

/**
 * 分享赚钱：热门商品与热门视频
 */
public class ShareBean {
    /**
     * Stays null when not set; the getter hands out this same list object, not a copy.
     */
    private List<Product> hotProductList;
    private List<Video> hotVideoList;

    public List<Product> getHotProductList() {
        return hotProductList;
    }

    public List<Video> getHotVideoList() {
        return hotVideoList;
    }

    public static class Product {
        private String product_id;
        private String name;
        private String image;
        private String descriptions;
        private String create_time;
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

        public String getDescriptions() {
            return descriptions;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getNum() {
            return num;
        }
    }

    public static class Video {
        /**
         * Ties the video to a product in the same way as Product.product_id.
         */
        private String product_id;
        private String vedio_id;
        private String name;
        private String cover_image;
        private String descriptions;
        private String create_time;

        public String getProduct_id() {
            return product_id;
        }

        public String getVedio_id() {
            return vedio_id;
        }

        public String getName() {
            return name;
        }

        public String getCover_image() {
            return cover_image;
        }

        public String getDescriptions() {
            return descriptions;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
