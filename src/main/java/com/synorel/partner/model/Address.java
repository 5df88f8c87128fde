/*
 * Gson maps an order's delivery address from the JSON keys Area, Zone, StreetNo, BuildingName,
 * AptNumber and LandMark. The getters return the values unchanged.
 */
package com.synorel.partner.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Delivery address of an order (inside Shipping).
 */
public class Address {
    @SerializedName("Area")
    @Expose
    private String area;
    /**
     * A nested Zone object parsed from the Zone key. Gson leaves it null when the key is absent.
     */
    @SerializedName("Zone")
    @Expose
    private Zone zone;
    @SerializedName("StreetNo")
    @Expose
    private String streetNo;
    @SerializedName("BuildingName")
    @Expose
    private String buildingName;
    /**
     * Apartment number as text, so values like letters or ranges survive unchanged.
     */
    @SerializedName("AptNumber")
    @Expose
    private String aptNumber;
    @SerializedName("LandMark")
    @Expose
    private String landMark;

    public String getArea() {
        return area;
    }

    public Zone getZone() {
        return zone;
    }

    public String getStreetNo() {
        return streetNo;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public String getAptNumber() {
        return aptNumber;
    }

    public String getLandMark() {
        return landMark;
    }
}
