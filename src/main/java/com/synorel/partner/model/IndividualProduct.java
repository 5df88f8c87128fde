/*
 * Gson fills the details of one product from JSON: an id, names and descriptions in English and
 * Arabic, an image URL, a nested Price, a rating, a stock flag and customization groups.
 * getEnglishName and getArabicName return the raw names. getName and getDescription choose by
 * ExtenstionMethods.isEnglishIsUserLanguage.
 */
package com.synorel.partner.model;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.synorel.partner.utilities.ExtenstionMethods;

import java.util.List;

/**
 * Details of one product or menu item.
 */
public class IndividualProduct {
    @SerializedName("Id")
    @Expose
    private String id;
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("ArabicName")
    @Expose
    private String arabicName;
    @SerializedName("Description")
    @Expose
    private String description;
    @SerializedName("ArabicDescription")
    @Expose
    private String arabicDescription;
    @SerializedName("ImageUrl")
    @Expose
    private String imageUrl;
    /**
     * A nested Price object, null when the JSON has no Price key.
     */
    @SerializedName("Price")
    @Expose
    private Price price;
    /**
     * 0.0 when Rating is absent, since Gson leaves primitive fields at their defaults.
     */
    @SerializedName("Rating")
    @Expose
    private double rating;
    /**
     * False when IsInStock is missing, so a product without the key reads as out of stock.
     */
    @SerializedName("IsInStock")
    @Expose
    private boolean isInStock;
    /**
     * Null when Customizations is absent; iterate only after checking.
     */
    @SerializedName("Customizations")
    @Expose
    private List<Customizations> customizationsList;

    public String getId() {
        return id;
    }

    /**
     * Always the English name, whatever the user's language, unlike getName.
     */
    public String getEnglishName() {
        return name;
    }

    public String getArabicName() {
        return arabicName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Price getPrice() {
        return price;
    }

    public double getRating() {
        return rating;
    }

    public List<Customizations> getCustomizationsList() {
        return customizationsList;
    }

    public boolean isInStock() {
        return isInStock;
    }

    /**
     * English when the user's language is English, Arabic otherwise.
     */
    public String getName(Context context) {
        return ExtenstionMethods.isEnglishIsUserLanguage(context) ? name : arabicName;
    }

    /**
     * English when the user's language is English, Arabic otherwise.
     */
    public String getDescription(Context context) {
        // The description has no raw getter, so this method is its only reader.
        return ExtenstionMethods.isEnglishIsUserLanguage(context) ? description : arabicDescription;
    }
}
