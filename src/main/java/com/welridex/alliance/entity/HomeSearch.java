/*
 * Holds the search page's four lists: three of AdImg and one of TimeLimitShop. No constructor
 * initializes them, so each getter returns null until its setter runs, unlike HomeMain.
 */
package com.welridex.alliance.entity;

import java.util.List;

/**
 *  搜索页商品实体
 */
public class HomeSearch extends BaseEntity{

    /**
     * Setters keep the passed list reference itself, so later changes the caller makes to that
     * list show through the getters.
     */
    private List<AdImg> historylist;
    private  List <AdImg> hotquerylist;
    private List<AdImg> hotcategorylist;

    private List<TimeLimitShop> tophotlist;

    public List<AdImg> getHistorylist() {
        return historylist;
    }

    public void setHistorylist(List<AdImg> historylist) {
        this.historylist = historylist;
    }

    public List<AdImg> getHotquerylist() {
        return hotquerylist;
    }

    public void setHotquerylist(List<AdImg> hotquerylist) {
        this.hotquerylist = hotquerylist;
    }

    public List<AdImg> getHotcategorylist() {
        return hotcategorylist;
    }

    public void setHotcategorylist(List<AdImg> hotcategorylist) {
        this.hotcategorylist = hotcategorylist;
    }

    public List<TimeLimitShop> getTophotlist() {
        return tophotlist;
    }

    public void setTophotlist(List<TimeLimitShop> tophotlist) {
        this.tophotlist = tophotlist;
    }
}
