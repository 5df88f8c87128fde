/*
 * Gson-mapped store record read only through getters; every field is a reference type, so each key
 * missing from the JSON leaves null.
 */
package com.synorel.partner.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A store of the partner. The no-arg constructor also makes the loading-footer placeholder row.
 */
public class Store {
    @SerializedName("Id")
    @Expose
    private String id;
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("CoverUrl")
    @Expose
    private String coverUrl;
    @SerializedName("SectorCode")
    @Expose
    private String sectorCode;
    /**
     * Rating and RatedCount are boxed, so a store with no ratings gives null here rather than 0,
     * and unboxing either without a check throws NullPointerException.
     */
    @SerializedName("Rating")
    @Expose
    private Double rating;
    @SerializedName("RatedCount")
    @Expose
    private Integer ratedCount;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getSectorCode() {
        return sectorCode;
    }

    public Double getRating() {
        return rating;
    }

    public Integer getRatedCount() {
        return ratedCount;
    }
}
