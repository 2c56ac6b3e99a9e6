/*
 * Holds one profile's id, display data, counts and flags as strings, through accessors that store
 * and return values unchanged. Unlike most entities here, it neither extends BaseEntity nor
 * implements Serializable, so it cannot go through Java serialization as it stands.
 */
package com.welridex.alliance.entity;

//达人
public class ExpertBean {
    /**
     * iscustomer, zhubo and huiyuan are flags stored as strings. The class does not limit their
     * values, so callers compare them against whatever codes the data source uses.
     */
    private String iscustomer;
    private String zhubo;
    /**
     * gender is a String here, whereas CommProductModel keeps it as an int.
     */
    private String gender;


    private String user_id;
    private String head_url;
    private String nick_name;
    private String huiyuan;//是否会员

    /**
     * videonum and fansnum are counts stored as text, so sorting or arithmetic on them needs
     * parsing first, and a non-numeric value would make that parsing fail.
     */
    private String videonum;
    private String fansnum;
    private String category_name;
    private String personal_sign;
    /**
     * spokesman_id is separate from user_id, and nothing in this class ties the two together.
     */
    private String spokesman_id;

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getZhubo() {
        return zhubo;
    }

    public void setZhubo(String zhubo) {
        this.zhubo = zhubo;
    }

    public String getIscustomer() {
        return iscustomer;
    }

    public void setIscustomer(String iscustomer) {
        this.iscustomer = iscustomer;
    }

    public String getHuiyuan() {
        return huiyuan;
    }

    public void setHuiyuan(String huiyuan) {
        this.huiyuan = huiyuan;
    }


    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getHead_url() {
        return head_url;
    }

    public void setHead_url(String head_url) {
        this.head_url = head_url;
    }

    public String getVideonum() {
        return videonum;
    }

    public void setVideonum(String videonum) {
        this.videonum = videonum;
    }

    public String getFansnum() {
        return fansnum;
    }

    public void setFansnum(String fansnum) {
        this.fansnum = fansnum;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getPersonal_sign() {
        return personal_sign;
    }

    public void setPersonal_sign(String personal_sign) {
        this.personal_sign = personal_sign;
    }

    public String getSpokesman_id() {
        return spokesman_id;
    }

    public void setSpokesman_id(String spokesman_id) {
        this.spokesman_id = spokesman_id;
    }


}
