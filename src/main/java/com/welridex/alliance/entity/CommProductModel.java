/*
 * Carries one listing's display data: a sign text, gender, head and cover image addresses, a
 * nickname, measurements, goodnum and two ids. Extending BaseEntity makes it Serializable. Apart
 * from the constant, each member is a plain field with a getter and setter that store or return
 * the value unchanged.
 */
package com.welridex.alliance.entity;

/**
 * 通用商品
 */
public class CommProductModel extends BaseEntity{

    /**
     * A fixed serialVersionUID keeps previously serialized instances readable while the field
     * layout stays compatible. Changing it makes those stored objects fail to deserialize.
     */
    private static final long serialVersionUID = -269163870349892840L;

    private String personal_sign;
    /**
     * Gender is an int here, while ExpertBean and ItemTaletInterestMall keep gender as a String,
     * so the values need conversion before they can be compared.
     */
    private int gender;
    private String head_url;
    private String nick_name;
    private String cover_image;//封面图片
    private String bwh;//三围
    /**
     * Like bwh and weightprivate, this is text with no unit or numeric check.
     */
    private String height;//身高
    private String goodnum;
    private String weightprivate;//体重
    /**
     * topic_id and tp_id are independent strings, and nothing here links one to the other.
     */
    private String topic_id;
    private String tp_id;


    public String getPersonal_sign() {
        return personal_sign;
    }

    public void setPersonal_sign(String personal_sign) {
        this.personal_sign = personal_sign;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getHead_url() {
        return head_url;
    }

    public void setHead_url(String head_url) {
        this.head_url = head_url;
    }

    public String getCover_image() {
        return cover_image;
    }

    public void setCover_image(String cover_image) {
        this.cover_image = cover_image;
    }

    public String getBwh() {
        return bwh;
    }

    public void setBwh(String bwh) {
        this.bwh = bwh;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getGoodnum() {
        return goodnum;
    }

    public void setGoodnum(String goodnum) {
        this.goodnum = goodnum;
    }

    public String getTp_id() {
        return tp_id;
    }

    public void setTp_id(String tp_id) {
        this.tp_id = tp_id;
    }

    public String getWeightprivate() {
        return weightprivate;
    }

    public void setWeightprivate(String weightprivate) {
        this.weightprivate = weightprivate;
    }

    public String getTopic_id() {
        return topic_id;
    }

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }
}
