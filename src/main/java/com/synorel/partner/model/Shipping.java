/*
 * Holds shipping details read through Gson: an Address, minimum and maximum estimated times, and
 * delivery type and time strings.
 */
package com.synorel.partner.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Shipping {

    @SerializedName("Address")
    @Expose
    private Address address;
    /**
     * The class has an implicit no-argument constructor, so Gson runs these initializers. A
     * missing EstimatedMinTime reads as 0, and a missing DeliveryType or DeliveryTime reads as an
     * empty string. EstimatedMaxTime has no default and stays null, so unboxing it needs a null
     * check.
     */
    @SerializedName("EstimatedMinTime")
    @Expose
    private Integer estimatedMinTime =0;
    @SerializedName("EstimatedMaxTime")
    @Expose
    private Integer estimatedMaxTime;
    @SerializedName("DeliveryType")
    @Expose
    private String deliveryType ="";
    @SerializedName("DeliveryTime")
    @Expose
    private String deliveryTime ="";

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public Integer getEstimatedMinTime() {
        return estimatedMinTime;
    }

    public void setEstimatedMinTime(Integer estimatedMinTime) {
        this.estimatedMinTime = estimatedMinTime;
    }

    public Integer getEstimatedMaxTime() {
        return estimatedMaxTime;
    }

    public void setEstimatedMaxTime(Integer estimatedMaxTime) {
        this.estimatedMaxTime = estimatedMaxTime;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }
}
