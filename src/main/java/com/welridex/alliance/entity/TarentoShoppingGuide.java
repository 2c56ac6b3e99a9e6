/*
 * Serializable profile record with plain String fields and accessors only. Every value, including
 * counts and measurements such as height, weight, topicnum and goodnum, is kept as text and is
 * null until set, so numeric use needs parsing and a null check. tp_id and weight are declared
 * after the other accessors but behave the same as the earlier fields.
 */
package com.welridex.alliance.entity;

import java.io.Serializable;

/**
 * 买手
 */

public class TarentoShoppingGuide implements Serializable {
    /**
     * Fixes the serialization stream version; changing it makes previously serialized instances
     * fail to deserialize.
     */
    private static final long serialVersionUID = -3277835386770767432L;

    private String nick_name;
    private String head_url;
    private String cover_image;
    private String bwh;
    private String height;
    private String gender;
    private String topic_id;
    /**
     * topicnum and goodnum are Strings here, whereas MyTopic keeps goodnum as an int, so code
     * moving values between the two must convert them.
     */
    private String topicnum;
    private String personal_sign;
    private String goodnum;


    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getTopic_id() {
        return topic_id;
    }

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }

    public String getTopicnum() {
        return topicnum;
    }

    public void setTopicnum(String topicnum) {
        this.topicnum = topicnum;
    }

    public String getPersonal_sign() {
        return personal_sign;
    }

    public void setPersonal_sign(String personal_sign) {
        this.personal_sign = personal_sign;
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



    /**
     * tp_id	结果备注：买手ID
     weight	结果备注：体重
     */

    private String tp_id;
    private String weight;

    public String getTp_id() {
        return tp_id;
    }

    public void setTp_id(String tp_id) {
        this.tp_id = tp_id;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
