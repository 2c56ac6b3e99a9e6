/*
 * A mutable product category with a setter for each private field. isSelect is a public field that
 * is read and written directly instead of through accessors.
 */
package com.welridex.alliance.entity;

/**
 * 商品分类
 */
public class CategoryModel extends BaseEntity {
    public boolean isSelect;//是否选中
    private String category_id;
    private String name;
    private String image;

    public CategoryModel() {
    }

    /**
     * Sets only the name; category_id and image stay null until they are set.
     */
    public CategoryModel(String name) {
        this.name = name;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
