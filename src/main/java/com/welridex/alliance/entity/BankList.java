/*
 * A serializable, getter-only account id and account number, without AccountBean's category or
 * type.
 */
package com.welridex.alliance.entity;

import java.io.Serializable;

//提现账户
public class BankList implements Serializable {

    private String bank_id;
    private String bank_account;

    public String getBank_id() {
        return bank_id;
    }

    public String getBank_account() {
        return bank_account;
    }
}
