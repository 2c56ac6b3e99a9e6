/*
 * Groups three CategoryBO entry images, named brankBO, shopBO and hotproductBO, with a list of
 * home videos. Each video carries a product id, a name and a cover image, and every class is
 * getter-only.
 */
package com.welridex.alliance.entity;

import java.util.List;

//首页视频与分类入口
public class HomeVideoCategory {

    private CategoryBO brankBO;
    private CategoryBO shopBO;
    private CategoryBO hotproductBO;
    private List<HomeVideo> videoList;

    public CategoryBO getBrankBO() {
        return brankBO;
    }

    public CategoryBO getShopBO() {
        return shopBO;
    }

    public CategoryBO getHotproductBO() {
        return hotproductBO;
    }

    public List<HomeVideo> getVideoList() {
        return videoList;
    }

    /**
     * Shared by all three entries, each of which exposes only a main image.
     */
    public static class CategoryBO {

        private String main_image;

        public String getMain_image() {
            return main_image;
        }
    }

    public static class HomeVideo {

        private String product_id;
        private String name;
        private String cover_image;

        public String getProduct_id() {
            return product_id;
        }

        public String getName() {
            return name;
        }

        public String getCover_image() {
            return cover_image;
        }
    }
}
