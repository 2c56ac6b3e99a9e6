/*
 * Carries four text fields through plain getter and setter pairs; there are no defaults, logic or
 * validation, so every field is null until its setter runs.
 */
package com.welridex.alliance.entity;

public class OrderCodeBean {

    /**
     * 配送费文字
     */
    private String DELIVERY_CHARGE;
    /**
     * 配送费提示文字
     */
    private String DELIVERY_CHARGE_REMARK;
    /**
     * 退款文字
     */
    private String CHARGE_AMOUNT_REMARK;
    /**
     * 提成文字
     */
    private String HANDER_CHARGE_REMARK;

    /**
     * Accessor names keep the upper-case field names verbatim, as in getDELIVERY_CHARGE; each
     * getter returns exactly what was last set, so any fallback text for a null value must come
     * from the caller.
     */
    public String getDELIVERY_CHARGE() {
        return DELIVERY_CHARGE;
    }

    public void setDELIVERY_CHARGE(String DELIVERY_CHARGE) {
        this.DELIVERY_CHARGE = DELIVERY_CHARGE;
    }

    public String getDELIVERY_CHARGE_REMARK() {
        return DELIVERY_CHARGE_REMARK;
    }

    public void setDELIVERY_CHARGE_REMARK(String DELIVERY_CHARGE_REMARK) {
        this.DELIVERY_CHARGE_REMARK = DELIVERY_CHARGE_REMARK;
    }

    public String getCHARGE_AMOUNT_REMARK() {
        return CHARGE_AMOUNT_REMARK;
    }

    public void setCHARGE_AMOUNT_REMARK(String CHARGE_AMOUNT_REMARK) {
        this.CHARGE_AMOUNT_REMARK = CHARGE_AMOUNT_REMARK;
    }

    public String getHANDER_CHARGE_REMARK() {
        return HANDER_CHARGE_REMARK;
    }

    public void setHANDER_CHARGE_REMARK(String HANDER_CHARGE_REMARK) {
        this.HANDER_CHARGE_REMARK = HANDER_CHARGE_REMARK;
    }
}
