/*
 * Gson-mapped saved address holding a label and a nested Location object read from the "Location"
 * key, each null when its key is absent.
 */
package com.synorel.partner.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A saved address of the user.
 */
public class UserAddress {
    @SerializedName("Label")
    @Expose
    private String label;
    @SerializedName("Location")
    @Expose
    private Location location;

    public String getLabel() {
        return label;
    }

    public Location getLocation() {
        return location;
    }
}
