/*
 * Holds one time-limited sale item as string and number fields, and also serves as a group record
 * whose productlist carries further items of the same type, so one class can describe both a
 * section and its entries. Semicolon-separated image fields are split into arrays on demand, and
 * myCount hands two caller-supplied TextViews to a countdown timer that it starts. Apart from
 * those helpers and toString, each method reads or writes a single field, so no call order is
 * required.
 */
package com.welridex.alliance.entity;

import android.text.TextUtils;
import android.widget.TextView;

import com.welridex.alliance.util.CountdownTextTimer;

import java.util.ArrayList;
import java.util.List;

/**
 * 限时购
 *
 */
public class TimeLimitShop extends BaseEntity {

    private static final long serialVersionUID = -6081800238719123666L;

    /**
     * Prices and counts such as real_price, original_price and num are held as strings, so any
     * arithmetic needs a parse first and must cope with a null or non-numeric value.
     */
    private String real_price;
    private String product_id;
    private String original_price;
    private String name;
    private String image;
    private String imgs;
    private String endtime;
    private String num;
    private String starttime;
    private String tags;
    /**
     * Starts as an empty string rather than null, so getFreeship returns "" for an item whose
     * value was never set; coverimage and start_time follow the same rule.
     */
    private String freeship = "";
    private float avglevel = 0;
    private int inventorynum = 0;
    private int feedbacknum = 0;
    /**
     * Public with no accessor, so callers read and write it directly; it starts at 0 and, unlike
     * isGold and isStart, is included in toString.
     */
    public int isTime = 0;
    private String coverimage="";
    private String start_time="";
    private float discount;
    private double limit_count;
    private String zkprice;
    private boolean isGold=false;

    public boolean isGold() {
        return isGold;
    }

    public void setGold(boolean gold) {
        isGold = gold;
    }

    /**
     * Defaults to true, so a newly built item counts as started until setStart(false) is called,
     * while isGold starts as false.
     */
    private boolean isStart=true;

    public boolean isStart() {
        return isStart;
    }

    public void setStart(boolean start) {
        isStart = start;
    }

    public String getZkprice() {
        return zkprice;
    }

    public void setZkprice(String zkprice) {
        this.zkprice = zkprice;
    }

    public double getLimit_count() {
        return limit_count;
    }

    public void setLimit_count(double limit_count) {
        this.limit_count = limit_count;
    }

    public float getDiscount() {
        return discount;
    }

    public void setDiscount(float discount) {
        this.discount = discount;
    }

    public String getReal_price() {
        return real_price;
    }

    public void setReal_price(String real_price) {
        this.real_price = real_price;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    /**
     * Splits image on ";" and returns an empty array for null or "", so callers can loop without a
     * null check; for example "a.jpg;b.jpg" gives two entries, "a.jpg;" gives one because
     * String.split drops trailing empty strings, and ";a.jpg" gives two with the first one empty.
     */
    public String[] getImageArray(){
        return TextUtils.isEmpty(image)?new String[0]:image.split(";");
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImgs() {
        return imgs;
    }

    /**
     * Applies the same split to imgs, with the same results for null, empty and trailing-separator
     * input.
     */
    public String[] getImgesArray(){
        return TextUtils.isEmpty(imgs)?new String[0]:imgs.split(";");
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getFreeship() {
        return freeship;
    }

    public void setFreeship(String freeship) {
        this.freeship = freeship;
    }

    public String getCoverimage() {
        return coverimage;
    }

    public void setCoverimage(String coverimage) {
        this.coverimage = coverimage;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public float getAvglevel() {
        return avglevel;
    }

    public void setAvglevel(float avglevel) {
        this.avglevel = avglevel;
    }

    public int getInventorynum() {
        return inventorynum;
    }

    public void setInventorynum(int inventorynum) {
        this.inventorynum = inventorynum;
    }

    public int getFeedbacknum() {
        return feedbacknum;
    }

    public void setFeedbacknum(int feedbacknum) {
        this.feedbacknum = feedbacknum;
    }

    @Override
    public String toString() {
        // Prints the item fields only: discount, limit_count, zkprice, isGold, isStart and every
        // group field from product through productlist are left out of the text.
        return "TimeLimitShop{" +
                "real_price='" + real_price + '\'' +
                ", product_id='" + product_id + '\'' +
                ", original_price='" + original_price + '\'' +
                ", name='" + name + '\'' +
                ", image='" + image + '\'' +
                ", imgs='" + imgs + '\'' +
                ", endtime='" + endtime + '\'' +
                ", num='" + num + '\'' +
                ", starttime='" + starttime + '\'' +
                ", tags='" + tags + '\'' +
                ", freeship='" + freeship + '\'' +
                ", avglevel=" + avglevel +
                ", inventorynum=" + inventorynum +
                ", feedbacknum=" + feedbacknum +
                ", isTime=" + isTime +
                ", coverimage='" + coverimage + '\'' +
                ", start_time='" + start_time + '\'' +
                '}';
    }

    /**
     * Builds a CountdownTextTimer from the given total and tick interval and starts it at once;
     * each call creates a new timer that this object keeps no reference to, so calling it again
     * for the same views starts a second timer rather than replacing the first.
     */
    public void myCount(long millisInFuture, long countDownInterval, final TextView contentTime, final TextView time_type) {
        CountdownTextTimer timer = new CountdownTextTimer(millisInFuture, countDownInterval, contentTime, time_type);
        timer.start();

    }
    /**
     * 限时购
     */
    private String product;
    /**
     * From here on the fields describe a group rather than a single item, and all of them except
     * productlist start as null.
     */
    private String category_id;
    private String page_category;
    private String big_image;
    private String slide_image;
    private String main_image;
    private String position;
    /**
     * Starts as an empty mutable list, so getProductlist returns non-null unless
     * setProductlist(null) is called; the getter returns this same list, so items added through it
     * change this object.
     */
    private List<TimeLimitShop> productlist=new ArrayList<>();

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getPage_category() {
        return page_category;
    }

    public void setPage_category(String page_category) {
        this.page_category = page_category;
    }

    public String getBig_image() {
        return big_image;
    }

    public void setBig_image(String big_image) {
        this.big_image = big_image;
    }

    public String getSlide_image() {
        return slide_image;
    }

    public void setSlide_image(String slide_image) {
        this.slide_image = slide_image;
    }

    public String getMain_image() {
        return main_image;
    }

    public void setMain_image(String main_image) {
        this.main_image = main_image;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public List<TimeLimitShop> getProductlist() {
        return productlist;
    }

    public void setProductlist(List<TimeLimitShop> productlist) {
        this.productlist = productlist;
    }
}
