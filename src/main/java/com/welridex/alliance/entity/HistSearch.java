/*
 * Serializable holder for one history search text.
 */
package com.welridex.alliance.entity;

/**
 * 描写：历史搜索实体
 */
public class HistSearch extends BaseEntity {

    /**
     * Defaults to an empty string instead of null, though the setter can still store null.
     */
    private String search_text = "";

    public String getSearch_text() {
        return search_text;
    }

    public void setSearch_text(String search_text) {
        this.search_text = search_text;
    }
}
