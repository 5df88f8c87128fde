package com.synorel.partner.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A menu category; items are grouped by its name.
 */
public class MenuCategory {
    @SerializedName("Name")
    @Expose
    private String name;

    public String getName() {
        return name;
    }
}
