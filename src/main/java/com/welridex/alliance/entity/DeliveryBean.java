/*
 * Describes one delivery option: an id, a name, a description and three agent-related values, all
 * held as strings. It implements Serializable directly instead of extending BaseEntity.
 */
package com.welridex.alliance.entity;

import java.io.Serializable;

public class DeliveryBean implements Serializable {
    private String delivery_id;
    private String name;
    private String descriptions;
    /**
     * min_agent_amount and agent_charge are text, so comparing an amount against this minimum or
     * adding the charge needs parsing first.
     */
    private String min_agent_amount;
    /**
     * can_agent is a string, not a boolean, and this class does not restrict which values it
     * holds.
     */
    private String can_agent;
    private String agent_charge;

    public String getMin_agent_amount() {
        return min_agent_amount;
    }

    public void setMin_agent_amount(String min_agent_amount) {
        this.min_agent_amount = min_agent_amount;
    }

    public String getAgent_charge() {
        return agent_charge;
    }

    public void setAgent_charge(String agent_charge) {
        this.agent_charge = agent_charge;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCan_agent() {
        return can_agent;
    }

    public void setCan_agent(String can_agent) {
        this.can_agent = can_agent;
    }



    public String getDelivery_id() {
        return delivery_id;
    }

    public void setDelivery_id(String delivery_id) {
        this.delivery_id = delivery_id;
    }



    public String getDescriptions() {
        return descriptions;
    }

    public void setDescriptions(String descriptions) {
        this.descriptions = descriptions;
    }
}
