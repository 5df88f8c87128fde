/*
 * Builds the cart body that Gson turns into JSON: currency, amounts, an initiated-time string, a
 * note, a sector, a store ID, the ordered Items and a ShippingPost, each under the key in its
 * @SerializedName. The class only stores what its setters are given and computes nothing. Totals
 * must therefore be set by the caller, since nothing here sums the items.
 */
package com.synorel.partner.model.PostModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.synorel.partner.model.Item;

import java.util.List;

public class CartPost {

    @SerializedName("Currency")
    @Expose
    private String currency;
    /**
     * Primitive doubles start at 0.0 and are always written, so an unset GrossTotal or Total goes
     * out as 0.0. Unset String, list and object fields stay null, and Gson leaves them out unless
     * serializeNulls is enabled.
     */
    @SerializedName("GrossTotal")
    @Expose
    private double grossTotal;
    @SerializedName("InitiatedTime")
    @Expose
    private String initiatedTime;
    @SerializedName("Items")
    @Expose
    private List<Item> items = null;
    @SerializedName("Note")
    @Expose
    private String note;
    @SerializedName("Sector")
    @Expose
    private String sector;
    @SerializedName("Shipping")
    @Expose
    private ShippingPost shipping;
    @SerializedName("StoreId")
    @Expose
    private String storeId;


    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public double getGrossTotal() {
        return grossTotal;
    }

    public void setGrossTotal(double grossTotal) {
        this.grossTotal = grossTotal;
    }


    public String getInitiatedTime() {
        return initiatedTime;
    }

    public void setInitiatedTime(String initiatedTime) {
        this.initiatedTime = initiatedTime;
    }

    /**
     * Returns and stores the list reference itself, so later changes to the caller's list show up
     * in the serialized body.
     */
    public List<Item> getItems() {
        return items;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getSector() {
        return sector;
    }

    public void setSector(String sector) {
        this.sector = sector;
    }

    public ShippingPost getShipping() {
        return shipping;
    }

    public void setShipping(ShippingPost shipping) {
        this.shipping = shipping;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    @SerializedName("Total")
    @Expose
    private double total;

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }
}
