/*
 * Models the shop home response as four lists. Banners reuse AdImg, and each category carries its
 * own TimeLimitShop product list. Daren entries hold only an end time. Kuaibo entries are notices
 * that point to a product, a topic or a web page. Every class here is getter-only.
 */
package com.welridex.alliance.entity;

import java.util.List;

/**
 * 趣商城首页
 */
public class HomeListBean {
    private List<AdImg> bannerList;
    private List<Category> categorylist;
    private List<Daren> darenlist;
    private List<KuaiBo> kuaibo;

    public List<AdImg> getBannerList() {
        return bannerList;
    }

    public List<Category> getCategorylist() {
        return categorylist;
    }

    public List<Daren> getDarenlist() {
        return darenlist;
    }

    public List<KuaiBo> getKuaibo() {
        return kuaibo;
    }

    public static class Category {
        private String category_id;
        private String name;
        private String main_image;
        /**
         * Products are nested per category, so each category arrives with its own list.
         */
        private List<TimeLimitShop> productlist;

        public String getCategory_id() {
            return category_id;
        }

        public String getName() {
            return name;
        }

        public String getMain_image() {
            return main_image;
        }

        public List<TimeLimitShop> getProductlist() {
            return productlist;
        }
    }

    public static class Daren {
        private String endtime;//限时抢购结束时间

        public String getEndtime() {
            return endtime;
        }
    }

    public static class KuaiBo {
        private String notice_id;
        private String title;
        /**
         * An int that defaults to 0 when not set, which falls into the web page case; for example,
         * 2 makes direct a product id.
         */
        private int direct_category;//2 商品，1 专题，其他 网页
        private String direct;//商品id、专题id或链接

        public String getNotice_id() {
            return notice_id;
        }

        public String getTitle() {
            return title;
        }

        public int getDirect_category() {
            return direct_category;
        }

        public String getDirect() {
            return direct;
        }
    }
}
