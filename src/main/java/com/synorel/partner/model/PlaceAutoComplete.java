/*
 * Pairs a place description with its place ID; with no @SerializedName, Gson maps the fields by
 * their own names.
 */
package com.synorel.partner.model;

public class PlaceAutoComplete {
    private String description;
    private String place_id;

    public String getPlaceDesc() {
        return description;
    }

    public void setPlaceDesc(String description) {
        this.description = description;
    }

    public String getPlaceID() {
        return place_id;
    }

    public void setPlaceID(String place_id) {
        this.place_id = place_id;
    }
}
