/*
 * Represents one shopping-cart line: product identity and text fields, quantity, price values,
 * ratings and stock counts, plus list-screen state for the selection checkbox, the edit-mode
 * checkbox and the row position. The constructor sets the quantity to 1 and clears both checkbox
 * flags. Every accessor is a plain read or write, so total and youhui are stored values, not
 * derived from amount and count here; callers that change one must update the others themselves.
 */
package com.welridex.alliance.entity;

/**
 * 购物车bean
 */
public class ShopCartModel extends BaseEntity {
    private static final long serialVersionUID = -684883735789158071L;
    /**
     * amount is a double and count an int here, while real_price and original_price stay Strings,
     * so price arithmetic mixes parsed text with numeric fields.
     */
    private double amount;
    private int count;
    private String product_id;//商品Id
    private String status;
    private String original_price;// 原价
    private String name;// 商品名称
    private String image;//图片
    private String spec_id;// 规格id
    private String ol_id;// 购物车记录Id
    private float avglevel = 0;
    private int inventorynum = 0;
    private int feedbacknum = 0;
    private boolean checkBox = false;
    private String specStr;//规格字符串
    private String real_price;//价格
    /**
     * total and youhui start at 0 and change only through their setters.
     */
    private double total = 0;
    private float youhui = 0;

    private String color;

    private String guige;

    private int position; //记录可编辑状态时的位置

    private boolean isBianji; //记录可编辑状态时的checkbox的状态

    /**
     * count is the only value that differs from its field default: without setCount(1) a new line
     * would start at quantity 0, while the two checkbox flags are already false by default.
     */
    public ShopCartModel() {
        setCheckBox(false);
        setBianji(false);
        setCount(1);
    }

    public boolean isBianji() {
        return isBianji;
    }

    /**
     * The field is named isBianji while its accessors are isBianji and setBianji.
     */
    public void setBianji(boolean bianji) {
        isBianji = bianji;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getGuige() {
        return guige;
    }

    public void setGuige(String guige) {
        this.guige = guige;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public float getYouhui() {
        return youhui;
    }

    public void setYouhui(float youhui) {
        this.youhui = youhui;
    }

    public boolean isCheckBox() {
        return checkBox;
    }

    public void setCheckBox(boolean checkBox) {
        this.checkBox = checkBox;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public String getReal_price() {
        return real_price;
    }

    public void setReal_price(String real_price) {
        this.real_price = real_price;
    }

    public String getSpecStr() {
        return specStr;
    }

    public void setSpecStr(String specStr) {
        this.specStr = specStr;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public int getCount() {
        return count;
    }

    /**
     * No bounds check: 0, negative values and counts above inventorynum are stored as given.
     */
    public void setCount(int count) {
        this.count = count;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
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

    public void setImage(String image) {
        this.image = image;
    }

    public String getSpec_id() {
        return spec_id;
    }

    public void setSpec_id(String spec_id) {
        this.spec_id = spec_id;
    }

    public String getOl_id() {
        return ol_id;
    }

    public void setOl_id(String ol_id) {
        this.ol_id = ol_id;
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
}
