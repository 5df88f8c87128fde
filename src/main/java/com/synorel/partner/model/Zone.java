/*
 * Gson-mapped zone holding only a name, which is null when "Name" is absent.
 */
package com.synorel.partner.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Zone of an Address.
 */
public class Zone {
    @SerializedName("Name")
    @Expose
    private String name;

    public String getName() {
        return name;
    }
}
