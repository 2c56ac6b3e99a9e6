/*
 * Holds one followed live entry: a numeric uid and status, plus a nickname, two image addresses, a
 * title, a live id and a live address as strings. It is a plain object with no Serializable
 * marker, and its accessors perform no checks.
 */
package com.welridex.alliance.entity;

public class InkeFollowBean {

    /**
     * radio_uid and radio_status are primitive ints, so an unset value reads as 0 instead of null.
     * Callers cannot tell a missing value from a real zero.
     */
    private int radio_uid;
    private String radio_nick;
    private String radio_img;
    private String radio_img_small;
    private String radio_title;
    /**
     * radio_liveid is a string while radio_uid is an int, so the two ids need different handling
     * when compared or stored together.
     */
    private String radio_liveid;
    private String radio_lvie_url;
    private  int radio_status;

    public int getRadio_uid() {
        return radio_uid;
    }

    public void setRadio_uid(int radio_uid) {
        this.radio_uid = radio_uid;
    }

    public String getRadio_nick() {
        return radio_nick;
    }

    public void setRadio_nick(String radio_nick) {
        this.radio_nick = radio_nick;
    }

    public String getRadio_img() {
        return radio_img;
    }

    public void setRadio_img(String radio_img) {
        this.radio_img = radio_img;
    }

    public String getRadio_img_small() {
        return radio_img_small;
    }

    public void setRadio_img_small(String radio_img_small) {
        this.radio_img_small = radio_img_small;
    }

    public String getRadio_title() {
        return radio_title;
    }

    public void setRadio_title(String radio_title) {
        this.radio_title = radio_title;
    }

    public String getRadio_liveid() {
        return radio_liveid;
    }

    public void setRadio_liveid(String radio_liveid) {
        this.radio_liveid = radio_liveid;
    }

    public String getRadio_lvie_url() {
        return radio_lvie_url;
    }

    public void setRadio_lvie_url(String radio_lvie_url) {
        this.radio_lvie_url = radio_lvie_url;
    }

    public int getRadio_status() {
        return radio_status;
    }

    public void setRadio_status(int radio_status) {
        this.radio_status = radio_status;
    }
}
