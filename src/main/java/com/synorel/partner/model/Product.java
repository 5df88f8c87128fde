/*
 * Gson-mapped catalogue product whose price arrives as a nested Price object, so the amount is
 * read through getPrice().getPrice().
 */
package com.synorel.partner.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A grocery product in the catalogue list.
 */
public class Product {
    @SerializedName("Id")
    @Expose
    private String id;
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("ImageUrl")
    @Expose
    private String imageUrl;
    @SerializedName("Price")
    @Expose
    private Price price;
    /**
     * Boxed, so an absent "IsInStock" key stays null rather than false; callers that unbox it must
     * check for null first.
     */
    @SerializedName("IsInStock")
    @Expose
    private Boolean isInStock;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Price getPrice() {
        return price;
    }

    public Boolean getInStock() {
        return isInStock;
    }

    /**
     * The only setter here, so a stock change can be recorded on the already parsed object.
     */
    public void setInStock(Boolean inStock) {
        isInStock = inStock;
    }
}
