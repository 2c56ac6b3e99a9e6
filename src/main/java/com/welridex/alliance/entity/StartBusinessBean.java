/*
 * One menu item on the start-a-business page, with a title, intro text, image url and web url, all
 * settable so items can be built in code.
 */
package com.welridex.alliance.entity;

/**
 * 创业页菜单项
 */
public class StartBusinessBean {
    /**
     * Unlike the other fields it is an int, so an unset index reads 0, not -1.
     */
    private int index;//菜单序号，-1 为固定项
    private String title;
    private String introduce;
    private String imgUrl;
    private String webUrl;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }
}
