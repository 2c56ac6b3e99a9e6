/*
 * Holds one after-sale request: order, return and bank-account ids, shipment details, an amount,
 * an int status and category, and a stored listProcess of ReturnProductDesItem entries. Three
 * string fields hold ';'-separated item ids, and getTuikuanList, getTuihuoList and
 * getTuikuanhuoList each turn one of them into a fresh list of ReturnProductDesItem built from
 * each id and false. Those lists are rebuilt on every call and never written back, so adding to
 * them does not change the stored string.
 */
package com.welridex.alliance.entity;

import java.util.ArrayList;
import java.util.List;

public class ReturnProductDes extends BaseEntity {
     private String tuikuan;//可退款单品id，用;分割
     private String tuihuo;//可退货单品id，用;分割
     private String tuikuanhuo;//可退款退货id，用;分割
     private String delivery_id;//物流公司

    public String getTuikuanhuo() {
        return tuikuanhuo;
    }

    public void setTuikuanhuo(String tuikuanhuo) {
        this.tuikuanhuo = tuikuanhuo;
    }

    public String getTuikuan() {
        return tuikuan;
    }

    public void setTuikuan(String tuikuan) {
        this.tuikuan = tuikuan;
    }

    public String getTuihuo() {
        return tuihuo;
    }

    public void setTuihuo(String tuihuo) {
        this.tuihuo = tuihuo;
    }

    /**
     * category and status are ints defaulting to 0 and amount is a float defaulting to 0, so an
     * unset value reads as 0 rather than null.
     */
    private int category;
    private String delivery_image;//物流截图；
    private String delivery_no;//物流单号
    private String remark;//售后申请原因
    private String order_id;//订单号
    private String return_id;//退款id
    private String user_bank_id;//退款账号id
    private float amount;//售退款金额
    private int status;//退款（售后订单）状态  [订单状态/单品状态]
    /**
     * Starts as an empty list; setListProcess replaces it with the caller's list object, including
     * null.
     */
    private List<ReturnProductDesItem> listProcess = new ArrayList<ReturnProductDesItem>();

    /**
     * A null or empty tuikuan yields an empty list. Otherwise the string is split on ';': "11;12"
     * gives two items for "11" and "12", a trailing ';' adds nothing because String.split drops
     * trailing empty strings, but "11;;12" yields an item for an empty id. The list is raw-typed,
     * so callers must cast its elements.
     */
    public List getTuikuanList(){
        List list = new ArrayList();
        if (tuikuan != null && !tuikuan.equals("")){
            String tuikuans[] = tuikuan.split(";");
            if(tuikuans.length > 0){
                for (String item : tuikuans){
                    list.add(new ReturnProductDesItem(item, false));
                }
            }
        }
        return list;
    }

    /**
     * Same rules and examples as getTuikuanList, applied to tuihuo.
     */
    public List getTuihuoList(){
        List list = new ArrayList();
        if (tuihuo != null && !tuihuo.equals("")){
            String tuihuos[] = tuihuo.split(";");
            if(tuihuos.length > 0){
                for (String item : tuihuos){
                    list.add(new ReturnProductDesItem(item, false));
                }
            }
        }
        return list;
    }

    /**
     * Same rules as getTuikuanList, applied to tuikuanhuo.
     */
    public List getTuikuanhuoList(){
        List list = new ArrayList();
        if (tuikuanhuo != null && !tuikuanhuo.equals("")){
            String tuikuanhuos[] = tuikuanhuo.split(";");
            if(tuikuanhuos.length > 0){
                for (String item : tuikuanhuos){
                    list.add(new ReturnProductDesItem(item, false));
                }
            }
        }
        return list;
    }


    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public String getDelivery_id() {
        return delivery_id;
    }

    public void setDelivery_id(String delivery_id) {
        this.delivery_id = delivery_id;
    }

    public String getDelivery_image() {
        return delivery_image;
    }

    public void setDelivery_image(String delivery_image) {
        this.delivery_image = delivery_image;
    }

    public String getDelivery_no() {
        return delivery_no;
    }

    public void setDelivery_no(String delivery_no) {
        this.delivery_no = delivery_no;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getReturn_id() {
        return return_id;
    }

    public void setReturn_id(String return_id) {
        this.return_id = return_id;
    }

    public String getUser_bank_id() {
        return user_bank_id;
    }

    public void setUser_bank_id(String user_bank_id) {
        this.user_bank_id = user_bank_id;
    }

    public List<ReturnProductDesItem> getListProcess() {
        return listProcess;
    }

    public void setListProcess(List<ReturnProductDesItem> listProcess) {
        this.listProcess = listProcess;
    }
}
