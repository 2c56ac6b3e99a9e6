/*
 * Holds one item's cover image, gender, nickname, tp_id, topic_id and header as strings. It
 * implements Serializable directly, with an explicit version id.
 */
package com.welridex.alliance.entity;

import java.io.Serializable;

public class ItemTaletInterestMall implements Serializable {
    private String cover_image;
    /**
     * gender is a String here, while CommProductModel, which shares several of these fields, keeps
     * it as an int.
     */
    private String gender;
    private String nick_name;

    //tp id
    private String tp_id;

    private String topic_id;

    /**
     * header is independent of cover_image, and the class does not derive one from the other.
     */
    private String header;

    /**
     * Objects serialized earlier stay readable only while this value is unchanged. Editing it
     * makes them fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID= -6538230257614594225L;

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getCover_image() {
        return cover_image;
    }

    public void setCover_image(String cover_image) {
        this.cover_image = cover_image;
    }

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

    public String getTp_id() {
        return tp_id;
    }

    public void setTp_id(String tp_id) {
        this.tp_id = tp_id;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }
}
