/*
 * A serializable, getter-only wallet detail row with id, amount, description and creation time,
 * all strings.
 */
package com.welridex.alliance.entity;

import java.io.Serializable;

//钱包明细
public class FruitCurrency implements Serializable {

    private String detail_id;
    private String amount;
    private String description;
    private String create_time;

    public String getDetail_id() {
        return detail_id;
    }

    public String getAmount() {
        return amount;
    }

    public String getDescription() {
        return description;
    }

    public String getCreate_time() {
        return create_time;
    }
}
