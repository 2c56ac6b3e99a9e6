/*
 * A serializable withdrawal account. Only type has a setter, so a list can append a placeholder
 * entry whose type is set to 1.
 */
package com.welridex.alliance.entity;

import java.io.Serializable;

/**
 * 提现账户
 */
public class AccountBean implements Serializable {
    private String bank_id;
    private String bank_account;//账号
    private String category;//0 银行卡，1 支付宝，2 微信
    private int type;//1 为列表末尾的添加项

    public String getBank_id() {
        return bank_id;
    }

    public String getBank_account() {
        return bank_account;
    }

    public String getCategory() {
        return category;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
