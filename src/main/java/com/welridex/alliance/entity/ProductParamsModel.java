/*
 * Serializable holder for three image strings and a list of name/value specification pairs, all
 * null until set. specification is a non-static inner class, so each one is created from an outer
 * instance (outer.new specification()) and carries a hidden reference to it, which Java
 * serialization also writes out.
 */
package com.welridex.alliance.entity;

import java.io.Serializable;
import java.util.List;

public class ProductParamsModel implements Serializable {
    /**
     * Changing this value makes previously serialized instances fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -8941343377503287649L;
    private String bigimgs;
    private String imageurl;
    private String image;

    public String getBigimgs() {
        return bigimgs;
    }

    public void setBigimgs(String bigimgs) {
        this.bigimgs = bigimgs;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public List<specification> getSpecificationList() {
        return specificationList;
    }

    public void setSpecificationList(List<specification> specificationList) {
        this.specificationList = specificationList;
    }

    private List<specification> specificationList;

    public class specification implements Serializable {
        private static final long serialVersionUID = -2852842247564633588L;
        public String name;
        public String values;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * getMsg and setMsg read and write the values field; there is no getValues accessor.
         */
        public String getMsg() {
            return values;
        }

        public void setMsg(String values) {
            this.values = values;
        }
    }
}
