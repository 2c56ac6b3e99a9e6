/*
 * One product spec group: a name plus its values, each value with its own id, cash price, gold
 * price and has_price flag; type marks how the group is bought.
 */
package com.welridex.alliance.entity;

import java.util.List;

/**
 * 商品规格组，如颜色、尺码
 */
public class ShopProductModel extends BaseEntity {
    /**
     * Public as well as settable through setType; no member here reads it.
     */
    public int type;//1 金币购买
    private String specname;//规格名称
    private List<ProductSpecModel> topiclist;//规格值

    public String getSpecname() {
        return specname;
    }

    public List<ProductSpecModel> getTopiclist() {
        return topiclist;
    }

    public void setType(int type) {
        this.type = type;
    }

    public static class ProductSpecModel extends BaseEntity {
        private String spec_id;
        private String name;
        /**
         * Both prices are strings; parse them before doing arithmetic.
         */
        private String real_price;
        private String gold_price;
        private int has_price;

        public String getSpec_id() {
            return spec_id;
        }

        public String getName() {
            return name;
        }

        public String getReal_price() {
            return real_price;
        }

        public String getGold_price() {
            return gold_price;
        }

        public int getHas_price() {
            return has_price;
        }
    }
}
