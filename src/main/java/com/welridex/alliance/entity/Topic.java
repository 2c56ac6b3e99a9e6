/*
 * Describes a forum topic stored in the ORM table "topic", keyed by topic_id, with author,
 * content, media, counters and flags kept as plain fields. Image lists are kept as
 * semicolon-separated strings and split into arrays on demand, and create_time is parsed into a
 * Date that falls back to the current time. Apart from those three helpers every method reads or
 * writes one field, and most string fields start as "" so their getters return a non-null value
 * until set otherwise.
 */
package com.welridex.alliance.entity;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Table;

@Table(name = "topic")
public class Topic extends BaseEntity {
    /**
     * live_img, live_mun, category, contenthtml and vedio_cover have no default and stay null
     * until set, unlike the string fields further down that start as "".
     */
    private String live_img;
    private boolean isLiveing;
    private String live_mun;
    private boolean type;//true表示是活动，没有星
    private String category;
    private String contenthtml;
    private String vedio_url = "";//视频地址，试用于视频类型的
    private String vedio_cover;
    private int topicnum = 0;
    private String content = "";
    private String head_url = "";
    private String nick_name = "";
    private String title = "";
    private String image_url = "";
    private String create_time = "";
    private String user_id = "";
    private int goodnum = 0;
    private int tag = 0;
    private boolean isGood;

    /**
     * 该字段是该类的唯一标识
     */
    @Id(column = "topic_id")
    private String topic_id = "";

    private String bigimgs = "";
    /**
     * Starts at 0, so a topic with no distance set cannot be told apart from one at distance 0.
     */
    private float distance = 0;
    /**
     * 圈子的id 和名字
     */
    private String forumname = "";
    private String forum_id = "";
    /**
     * 性别 male 男 female 女 space 第三选项
     */
    private String gender = "";

    /**
     * 是否是匿名话题，1 匿名话题 0 非匿名
     */
    private String is_anonymous = "";
    /**
     * 在本地使用时，该字段有时存在 ，有时为null
     */
    private Object object;

    private boolean isCache;

    public boolean isCache() {
        return isCache;
    }

    public void setCache(boolean cache) {
        isCache = cache;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public boolean isGood() {
        return isGood;
    }

    public void setIsGood(boolean isGood) {
        this.isGood = isGood;
    }

    public String getLive_img() {
        return live_img;
    }

    public void setLive_img(String live_img) {
        this.live_img = live_img;
    }

    public boolean getIsLiveing() {
        return isLiveing;
    }

    public void setIsLiveing(boolean liveing) {
        isLiveing = liveing;
    }

    public String getLive_mun() {
        return live_mun;
    }

    public void setLive_mun(String live_mun) {
        this.live_mun = live_mun;
    }

    public boolean isType() {
        return type;
    }

    public void setType(boolean type) {
        this.type = type;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getContenthtml() {
        return contenthtml;
    }

    public void setContenthtml(String contenthtml) {
        this.contenthtml = contenthtml;
    }

    public String getVedio_url() {
        return vedio_url;
    }

    public void setVedio_url(String vedio_url) {
        this.vedio_url = vedio_url;
    }

    public String getVedio_cover() {
        return vedio_cover;
    }

    public void setVedio_cover(String vedio_cover) {
        this.vedio_cover = vedio_cover;
    }

    /**
     * Keeping this no-argument constructor explicit means adding other constructors will not
     * remove it, which reflective creation such as the ORM's relies on.
     */
    public Topic() {
        super();

    }

    public int getTopicnum() {
        return topicnum;
    }

    public void setTopicnum(int topicnum) {
        this.topicnum = topicnum;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getHead_url() {
        return head_url;
    }

    public void setHead_url(String head_url) {
        this.head_url = head_url;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    /**
     * Splits image_url on ";", returning an empty array for null or ""; for example "a.jpg;b.jpg"
     * gives two URLs, and a trailing ";" adds no empty entry because String.split drops trailing
     * empty strings.
     */
    public String[] getImageArray() {
        return TextUtils.isEmpty(image_url) ? new String[0] : image_url.split(";");
    }

    public String getBigimgs() {
        return bigimgs;
    }

    public void setBigimgs(String bigimgs) {
        this.bigimgs = bigimgs;
    }

    /**
     * Applies the same rule to bigimgs; it is a separate field, so its entry count need not match
     * getImageArray.
     */
    public String[] getBigimgsArray() {
        return TextUtils.isEmpty(bigimgs) ? new String[0] : bigimgs.split(";");
    }

    public String getCreate_time() {
        return create_time;
    }

    /**
     * Reads create_time in the pattern year-month-day hour:minute:second, interpreted in the
     * device's default time zone.
     */
    public Date getCreateDate() {
        Date date;
        try {
            // SimpleDateFormat keeps mutable parse state, so a fresh one per call avoids sharing
            // it between threads.
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(create_time);
        } catch (ParseException e) {
            e.printStackTrace();
            // Text that does not parse, including the default "", yields the current time instead
            // of an exception, so a malformed value shows up as "now" rather than as an error.
            date = new Date();
        }
        return date;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public int getGoodnum() {
        return goodnum;
    }

    public void setGoodnum(int goodnum) {
        this.goodnum = goodnum;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public String getTopic_id() {
        return topic_id;
    }

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public String getForumname() {
        return forumname;
    }

    public void setForumname(String forumname) {
        this.forumname = forumname;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getForum_id() {
        return forum_id;
    }

    public void setForum_id(String forum_id) {
        this.forum_id = forum_id;
    }

    public String getIs_anonymous() {
        return is_anonymous;
    }

    public void setIs_anonymous(String is_anonymous) {
        this.is_anonymous = is_anonymous;
    }

}
