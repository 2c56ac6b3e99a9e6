/*
 * A serializable, getter-only pair of courier company id and name.
 */
package com.welridex.alliance.entity;

import java.io.Serializable;

//物流公司
public class Delivery implements Serializable {

    private String deliveryId;
    private String name;

    public String getDeliveryId() {
        return deliveryId;
    }

    public String getName() {
        return name;
    }
}
