/*
 * Holds two counts, num and touristnum, as strings, so callers must parse them before doing any
 * arithmetic.
 */
package com.welridex.alliance.entity;

public class CommentNumBean {
    private String num;
    private String touristnum;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getTouristnum() {
        return touristnum;
    }

    public void setTouristnum(String touristnum) {
        this.touristnum = touristnum;
    }
}
