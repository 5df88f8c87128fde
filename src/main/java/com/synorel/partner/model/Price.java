/*
 * Gson-mapped holder for a product's price; a missing "Price" key leaves it at 0.0.
 */
package com.synorel.partner.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Price of a product.
 */
public class Price {
    @SerializedName("Price")
    @Expose
    private double price;

    public double getPrice() {
        return price;
    }
}
