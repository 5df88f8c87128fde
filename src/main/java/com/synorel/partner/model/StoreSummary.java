package com.synorel.partner.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The store an order belongs to.
 */
public class StoreSummary {
    @SerializedName("Id")
    @Expose
    private String id;

    public String getId() {
        return id;
    }
}
