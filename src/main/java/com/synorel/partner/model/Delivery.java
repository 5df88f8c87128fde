/*
 * Carries one delivery setting that Gson reads from or writes to JSON: a distance, an IsIslanwide
 * flag, a minimum order, a fee and two time strings, each bound to the key in its @SerializedName.
 * The no-argument constructor leaves the wrapper fields null and fee at 0.0. Gson also leaves
 * these values for any key missing from the JSON, so callers see the same result either way.
 */
package com.synorel.partner.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Delivery {

    /**
     * Float, Boolean and Integer wrappers let these fields stay null when the JSON omits them, so
     * callers must check for null before unboxing. The fee field is a primitive double, so it
     * reads 0.0 instead of null.
     */
    @SerializedName("Distance")
    @Expose
    private Float distance;
    @SerializedName("IsIslanwide")
    @Expose
    private Boolean isIslanwide;
    @SerializedName("MinimumOrder")
    @Expose
    private Integer minimumOrder;
    @SerializedName("Fee")
    @Expose
    private  double fee;
    @SerializedName("Time")
    @Expose
    private String time;
    @SerializedName("TimeIn")
    @Expose
    private String timeIn;

    public Delivery() {
    }

    public Delivery(Float distance, Boolean isIslanwide, Integer minimumOrder, double fee, String time, String timeIn) {
        super();
        this.distance = distance;
        this.isIslanwide = isIslanwide;
        this.minimumOrder = minimumOrder;
        this.fee = fee;
        this.time = time;
        this.timeIn = timeIn;
    }

    public Float getDistance() {
        return distance;
    }

    public void setDistance(Float distance) {
        this.distance = distance;
    }

    public Boolean getIsIslanwide() {
        return isIslanwide;
    }

    public void setIsIslanwide(Boolean isIslanwide) {
        this.isIslanwide = isIslanwide;
    }

    public Integer getMinimumOrder() {
        return minimumOrder;
    }

    public void setMinimumOrder(Integer minimumOrder) {
        this.minimumOrder = minimumOrder;
    }

    public double getFee() {
        return fee;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTimeIn() {
        return timeIn;
    }

    public void setTimeIn(String timeIn) {
        this.timeIn = timeIn;
    }

}
