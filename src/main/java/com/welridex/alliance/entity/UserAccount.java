/*
 * The signed-in user's record: identity and session values, profile, address, account bindings,
 * role flags and two balances. Profile, address and binding fields have setters, so the object can
 * be updated in place. user_id, token, pwd, address_id and the role flags have no setter.
 * getGuobiInt gives the coin balance as an int through NumberFormatUtils.
 */
package com.welridex.alliance.entity;

import com.welridex.alliance.util.NumberFormatUtils;

/**
 * 登录用户
 */
public class UserAccount {
    private String user_id;
    /**
     * An id separate from user_id, also without a setter.
     */
    private String my_customer_id;
    private String tel;
    private String pwd;
    /**
     * No setter exists for token.
     */
    private String token;
    private String name;//真实姓名
    private String nick_name;
    private String head_url;
    /**
     * Gender is the string "0" or "1", so compare it with equals rather than parsing it.
     */
    private String gender;//0 女，1 男
    private String birthday;
    private String personal_sign;
    private String background;//个人主页背景
    private String code_image;//二维码图片
    /**
     * qq and wechat have setters, so a binding change can be written straight into this object.
     */
    private String qq;//绑定的 QQ openid
    private String wechat;//绑定的微信 openid
    /**
     * Settable, unlike most identity values here.
     */
    private String up_line;//上线邀请码
    private String province;
    private String city;
    private String area;
    private String detail;
    private String addressname;
    /**
     * address_id has no setter, while the address text fields above it do, so editing them here
     * does not change this id.
     */
    private String address_id;
    private String category_name;
    /**
     * The three role flags are strings compared with "0"; each has only a getter.
     */
    private String zhubo;//0 非代言人
    private String huiyuan;//0 非会员
    private String iscustomer;//0 非商家
    /**
     * The balances are floats and can hold fractions; getGuobiInt gives the integer form of guobi.
     */
    private float guobi;//金币
    /**
     * setMoney and setGuobi replace the balance outright; adjusting it means reading, computing
     * and then setting.
     */
    private float money;//钱包余额

    public String getUser_id() {
        return user_id;
    }

    public String getMy_customer_id() {
        return my_customer_id;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getPwd() {
        return pwd;
    }

    public String getToken() {
        return token;
    }

    public String getName() {
        return name;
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

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getPersonal_sign() {
        return personal_sign;
    }

    public void setPersonal_sign(String personal_sign) {
        this.personal_sign = personal_sign;
    }

    /**
     * Background has a setter but no getter in this class.
     */
    public void setBackground(String background) {
        this.background = background;
    }

    public String getCode_image() {
        return code_image;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getUp_line() {
        return up_line;
    }

    public void setUp_line(String up_line) {
        this.up_line = up_line;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getAddressname() {
        return addressname;
    }

    public void setAddressname(String addressname) {
        this.addressname = addressname;
    }

    public String getAddress_id() {
        return address_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getZhubo() {
        return zhubo;
    }

    public String getHuiyuan() {
        return huiyuan;
    }

    public String getIscustomer() {
        return iscustomer;
    }

    public float getGuobi() {
        return guobi;
    }

    public void setGuobi(float guobi) {
        this.guobi = guobi;
    }

    public float getMoney() {
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    /**
     * Whether the value is rounded or truncated is decided by NumberFormatUtils.floatToInt, not
     * here.
     */
    public int getGuobiInt() {
        return NumberFormatUtils.floatToInt(guobi);
    }
}
