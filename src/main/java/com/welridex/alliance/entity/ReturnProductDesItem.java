/*
 * Item with a title and a check flag set at construction, plus name, datetime, desc and status
 * that no code here assigns.
 */
package com.welridex.alliance.entity;

public class ReturnProductDesItem extends BaseEntity {

    private String title;
    private boolean is_check;
    private String name;
    private String datetime;
    private String desc;
    private int status;

    /**
     * The only constructor; status starts at 0 and the other strings at null.
     */
    public ReturnProductDesItem(String title, boolean is_check) {
        this.title = title;
        this.is_check = is_check;
    }

    public String getTitle() {
        return title;
    }

    public boolean isIs_check() {
        return is_check;
    }

    /**
     * The only mutator, letting callers change is_check after construction.
     */
    public void setIs_check(boolean is_check) {
        this.is_check = is_check;
    }

    public String getName() {
        return name;
    }

    public String getDatetime() {
        return datetime;
    }

    public String getDesc() {
        return desc;
    }

    public int getStatus() {
        return status;
    }
}
