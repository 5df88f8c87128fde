/*
 * Gson fills a single field, the location text, from the LocationText key.
 */
package com.synorel.partner.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A location given as text.
 */
public class Location {
    @SerializedName("LocationText")
    @Expose
    private String locationText;

    public String getLocationText() {
        return locationText;
    }
}
