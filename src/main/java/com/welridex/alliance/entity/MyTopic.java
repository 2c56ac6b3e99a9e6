/*
 * Holds one topic post with its poster's id, name and gender, counts, an image string and a nested
 * list of MyTopic_Item entries, as mutable fields filled through setters. Most text fields default
 * to an empty string, so their getters return "" rather than null until set. Two methods derive
 * values: getImageArray splits the stored image string into parts, and getCreateDate parses
 * create_time into a Date, falling back to the current time when parsing fails.
 */
package com.welridex.alliance.entity;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/*
我的话题
 */
public class MyTopic extends BaseEntity{
    /**
     * title and parent_topic_id have no initializer, so unlike the other text fields they read as
     * null until set.
     */
    private String title;
    private String parent_topic_id;
    private String topic_id = "";// 话题单号
    private String user_id = "";//话题发布人id
    private String content = "";//内容
    private String image_url = "";// 话题图片
    private String create_time = "";
    private String topicnum = "";//评论数
    private int goodnum = 0;//点赞数
    private String username = "";//姓名
    private String atuser_id = "";
    private String atusername = "";
    private String gender = "";//性别
    /**
     * Starts as an empty list, so getTopiclist returns an empty list rather than null unless
     * setTopiclist stores null; the getter hands out this live list.
     */
    private List<MyTopic_Item> topiclist = new ArrayList<>();

    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public String getParent_topic_id() {
        return parent_topic_id;
    }
    public void setParent_topic_id(String parent_topic_id) {
        this.parent_topic_id = parent_topic_id;
    }
    public String getTopic_id() {
        return topic_id;
    }
    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }
    public String getUser_id() {
        return user_id;
    }
    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
    public String getContent() {
        return content;
    }
    public void setContent(String content) {
        this.content = content;
    }
    public String getImage_url() {
        return image_url;
    }

    /**
     * Returns a zero-length array for a null or empty image_url, otherwise the parts between ';'
     * separators: "a.jpg;b.jpg" gives two elements, and because String.split drops trailing empty
     * strings, "a.jpg;" gives one.
     */
    public String[] getImageArray() {
        if(TextUtils.isEmpty(image_url)){
            return new String[0];
        }
        return image_url.split(";");
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }


    /**
     * Builds a new SimpleDateFormat on each call and parses in the device's default time zone; an
     * unparseable value, including the default empty string, is logged and replaced by the current
     * time, so callers cannot tell a failed parse from a post made just now.
     */
    public Date getCreateDate() {
        Date date;
        try{
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(this.create_time);
        }catch (ParseException e){
            e.printStackTrace();
            date = new Date();
        }
        return date;
    }

    public String getCreate_time() {
        return create_time;
    }
    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
    public String getTopicnum() {
        return topicnum;
    }
    public void setTopicnum(String topicnum) {
        this.topicnum = topicnum;
    }
    public String getUsername() {
        return username;
    }
    public void setUsername(String username) {
        this.username = username;
    }
    public List<MyTopic_Item> getTopiclist() {
        return topiclist;
    }
    public void setTopiclist(List<MyTopic_Item> topiclist) {
        this.topiclist = topiclist;
    }

    public String getAtuser_id() {
        return atuser_id;
    }
    public void setAtuser_id(String atuser_id) {
        this.atuser_id = atuser_id;
    }
    public String getAtusername() {
        return atusername;
    }
    public void setAtusername(String atusername) {
        this.atusername = atusername;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public int getGoodnum() {
        return goodnum;
    }

    public void setGoodnum(int goodnum) {
        this.goodnum = goodnum;
    }
}
