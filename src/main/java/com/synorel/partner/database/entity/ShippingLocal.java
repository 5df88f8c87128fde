/*
 * Holds a cart's shipping details: a delivery note, addresses, an estimated time window, and the
 * delivery type and time. All are read through getters and none has a setter.
 */
package com.synorel.partner.database.entity;

import java.util.List;

/**
 * Row of table shippingLocal; also stored as JSON in orderItem.shippingLocalList.
 */
public class ShippingLocal {
    private int id;
    private String deliveryNote;
    /**
     * Gson writes this list into the shipping JSON when TypeShipping converts the enclosing
     * ShippingLocal.
     */
    private List<AddressLocal> addressLocalList;
    /**
     * The minimum and maximum times are plain text and are never parsed here.
     */
    private String estimatedMinTime;
    private String estimatedMaxTime;
    private String deliveryType;
    private String deliveryTime;

    public int getId() {
        return id;
    }

    public String getDeliveryNote() {
        return deliveryNote;
    }

    public List<AddressLocal> getAddressLocalList() {
        return addressLocalList;
    }

    public String getEstimatedMinTime() {
        return estimatedMinTime;
    }

    public String getEstimatedMaxTime() {
        return estimatedMaxTime;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }
}
