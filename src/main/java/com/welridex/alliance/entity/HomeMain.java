/*
 * Groups the lists a home view reads: three lists of TimeLimitShop and one list of AdImg. The
 * constructor fills each with an empty ArrayList, so a fresh instance returns no null lists.
 */
package com.welridex.alliance.entity;

import java.util.ArrayList;
import java.util.List;

public class HomeMain extends BaseEntity {

    private List<TimeLimitShop> darenlist;
    private List<TimeLimitShop> categorylist;

    private List<TimeLimitShop> hotList;
    private List<AdImg> bannerList;

    public HomeMain() {
        darenlist = new ArrayList<>();
        categorylist = new ArrayList<>();
        hotList = new ArrayList<>();
        bannerList = new ArrayList<>();
    }

    public List<TimeLimitShop> getDarenlist() {
        // Only this getter guards against null. After setDarenlist(null) it returns a new empty
        // list, which is not stored, so items added to it are lost. The other three getters return
        // null in that case.
        return darenlist==null?new ArrayList<TimeLimitShop>():darenlist;
    }

    public void setDarenlist(List<TimeLimitShop> darenlist) {
        this.darenlist = darenlist;
    }

    public List<TimeLimitShop> getCategorylist() {
        return categorylist;
    }

    public void setCategorylist(List<TimeLimitShop> categorylist) {
        this.categorylist = categorylist;
    }

    public List<TimeLimitShop> getHotList() {
        return hotList;
    }

    public void setHotList(List<TimeLimitShop> hotList) {
        this.hotList = hotList;
    }


    public List<AdImg> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<AdImg> bannerList) {
        this.bannerList = bannerList;
    }
}
