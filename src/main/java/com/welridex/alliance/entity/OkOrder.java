/*
 * Order record with address, money, delivery data and a list of Order_item lines, plus three
 * totals computed by walking orderLinelist. getSize sums item counts, getAllPriceNoCost sums item
 * amounts and formats them to two decimals, and getAllCostAmount sums item cost amounts as a raw
 * double. All three treat a null list as empty, and parse or parseDouble turn a null or empty
 * string into 0.
 */
package com.welridex.alliance.entity;

import java.util.List;

/**
 * 订单
 */
public class OkOrder extends BaseEntity {
    /**
     * Public, unlike the other fields, and also reachable through getDa_id and setDa_id.
     */
    public String da_id;//收货地址id，"0" 为未选
    private String order_id;
    private String orderno;//订单编号
    /**
     * Stored as a string, so compare with equals, e.g. "2".equals(getStatus()).
     */
    private String status;//1 待付款，2 待发货，3 待收货，4 待评价，5 成功
    private String amount;//实付金额
    private String original_amount;//原价总额
    private String discount_amount;//优惠金额
    private String delivery_cost;//运费
    private String is_goldpay;//1 金币支付
    private String contact;
    private String tel;
    private String addressname;
    private String remark;
    private String pay_time;
    private String delivery_time;
    private String complete_time;
    private String delivery_shortname;//快递公司代码
    private String delivery_no;//快递单号
    private String returnId;//售后单id
    /**
     * Has a setter but no getter in this class.
     */
    private boolean huokuan;//是否使用货款
    private List<Order_item> orderLinelist;

    public String getOrder_id() {
        return order_id;
    }

    public String getOrderno() {
        return orderno;
    }

    public String getStatus() {
        return status;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getOriginal_amount() {
        return original_amount;
    }

    public void setOriginal_amount(String original_amount) {
        this.original_amount = original_amount;
    }

    public String getDiscount_amount() {
        return discount_amount;
    }

    public void setDiscount_amount(String discount_amount) {
        this.discount_amount = discount_amount;
    }

    public String getDelivery_cost() {
        return delivery_cost;
    }

    public void setDelivery_cost(String delivery_cost) {
        this.delivery_cost = delivery_cost;
    }

    public String getIs_goldpay() {
        return is_goldpay;
    }

    public void setIs_goldpay(String is_goldpay) {
        this.is_goldpay = is_goldpay;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getAddressname() {
        return addressname;
    }

    public void setAddressname(String addressname) {
        this.addressname = addressname;
    }

    public String getRemark() {
        return remark;
    }

    public String getPay_time() {
        return pay_time;
    }

    public String getDelivery_time() {
        return delivery_time;
    }

    public String getComplete_time() {
        return complete_time;
    }

    public String getDelivery_shortname() {
        return delivery_shortname;
    }

    public String getDelivery_no() {
        return delivery_no;
    }

    public String getReturnId() {
        return returnId;
    }

    public void setHuokuan(boolean huokuan) {
        this.huokuan = huokuan;
    }

    public List<Order_item> getOrderLinelist() {
        return orderLinelist;
    }

    public String getDa_id() {
        return da_id;
    }

    public void setDa_id(String da_id) {
        this.da_id = da_id;
    }

    /**
     * 商品总件数
     */
    public int getSize() {
        // Starting at 0 means a null or empty list yields 0.
        int size = 0;
        if (orderLinelist != null) {
            for (Order_item item : orderLinelist) {
                // E.g. counts "2", "3" and "" add up to 5; a non-numeric count throws
                // NumberFormatException.
                size += parse(item.getCount());
            }
        }
        return size;
    }

    /**
     * 商品总价（不含运费），两位小数
     */
    public String getAllPriceNoCost() {
        double total = 0;
        if (orderLinelist != null) {
            for (Order_item item : orderLinelist) {
                // Only line amounts are summed; delivery_cost is not added.
                total += parseDouble(item.getAmount());
            }
        }
        // Formats with the default locale, e.g. 12.5 becomes "12.50", though some locales use a
        // comma as separator.
        return String.format("%.2f", total);
    }

    /**
     * 商品成本合计
     */
    public double getAllCostAmount() {
        double total = 0;
        if (orderLinelist != null) {
            for (Order_item item : orderLinelist) {
                // Returned unrounded, so callers format it themselves.
                total += parseDouble(item.getCost_amount());
            }
        }
        return total;
    }

    private static int parse(String s) {
        // Null and "" map to 0; whitespace or decimals such as "1.5" are rejected by
        // Integer.parseInt with NumberFormatException.
        return s == null || s.equals("") ? 0 : Integer.parseInt(s);
    }

    private static double parseDouble(String s) {
        // Null and "" map to 0.0; other text goes to Double.parseDouble, which throws on
        // non-numeric input.
        return s == null || s.equals("") ? 0 : Double.parseDouble(s);
    }
}
