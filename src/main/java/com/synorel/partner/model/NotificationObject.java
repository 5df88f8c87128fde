/*
 * Gson fills the order summary in a push message: ids, order number, status, store, customer name,
 * item count and a nested Location.
 */
package com.synorel.partner.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Order data carried by a push (the "message" data value).
 */
public class NotificationObject {
    @SerializedName("Id")
    @Expose
    private String id;
    @SerializedName("OrderNo")
    @Expose
    private String orderNo;
    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("StoreId")
    @Expose
    private String storeId;
    @SerializedName("CustomerName")
    @Expose
    private String customerName;
    /**
     * Integer, not int, so a missing ItemCount stays null; unboxing it without a check throws
     * NullPointerException.
     */
    @SerializedName("ItemCount")
    @Expose
    private Integer itemCount;
    /**
     * A nested object whose getLocationText gives the text; null when Location is absent.
     */
    @SerializedName("Location")
    @Expose
    private Location location;

    public String getId() {
        return id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getStatus() {
        return status;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public Integer getItemCount() {
        return itemCount;
    }

    public Location getLocation() {
        return location;
    }
}
