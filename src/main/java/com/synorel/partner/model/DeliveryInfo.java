package com.synorel.partner.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Driver of an order; the name is null until one is assigned.
 */
public class DeliveryInfo {
    @SerializedName("Name")
    @Expose
    private String name;

    public String getName() {
        return name;
    }
}
