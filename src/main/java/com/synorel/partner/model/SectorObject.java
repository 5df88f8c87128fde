/*
 * Gson-mapped store details for the order board, exposed only through read-only getters.
 */
package com.synorel.partner.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Store information shown on the order board.
 */
public class SectorObject {
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("CoverUrl")
    @Expose
    private String coverUrl;
    /**
     * Primitive, so a missing "Rating" reads as 0.0.
     */
    @SerializedName("Rating")
    @Expose
    private double rating;
    /**
     * Boxed, so an absent "IsMarketPlace" stays null, and unboxing it without a check throws.
     */
    @SerializedName("IsMarketPlace")
    @Expose
    private Boolean isMarketPlace;

    public String getName() {
        return name;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public double getRating() {
        return rating;
    }

    public Boolean getMarketPlace() {
        return isMarketPlace;
    }
}
