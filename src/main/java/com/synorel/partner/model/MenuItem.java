/*
 * Gson fills one menu item with an id, name, image, rating, stock and featured flags, and the
 * categories it belongs to. The getters return the parsed values unchanged.
 */
package com.synorel.partner.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One item of a store menu.
 */
public class MenuItem {
    @SerializedName("Id")
    @Expose
    private String id;
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("ImageUrl")
    @Expose
    private String imageUrl;
    @SerializedName("Rating")
    @Expose
    private double rating;
    /**
     * False when IsInStock is absent; getInStock exposes it.
     */
    @SerializedName("IsInStock")
    @Expose
    private boolean isInStock;
    /**
     * False when IsFeatured is absent; getFeatured exposes it.
     */
    @SerializedName("IsFeatured")
    @Expose
    private boolean isFeatured;
    /**
     * May name more than one category, and is null when MenuCategories is absent.
     */
    @SerializedName("MenuCategories")
    @Expose
    private List<MenuCategory> menuCategories;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public double getRating() {
        return rating;
    }

    public boolean getInStock() {
        return isInStock;
    }

    public boolean getFeatured() {
        return isFeatured;
    }

    public List<MenuCategory> getMenuCategories() {
        return menuCategories;
    }
}
