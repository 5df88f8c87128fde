/*
 * Gson fills one option of a customization group: English and Arabic names, a quantity and a
 * price. getName and getArabicName return the raw names, while getItemName chooses between them.
 */
package com.synorel.partner.model;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.synorel.partner.utilities.ExtenstionMethods;

/**
 * One option of a customization group.
 */
public class CustomizationItem {
    @SerializedName("ItemName")
    @Expose
    private String itemName;
    @SerializedName("ItemArabicName")
    @Expose
    private String itemArabicName;
    @SerializedName("Quantity")
    @Expose
    private int quantity;
    /**
     * A double price, unlike the int prices in ItemLocal.
     */
    @SerializedName("Price")
    @Expose
    private double price;

    public String getName() {
        return itemName;
    }

    public String getArabicName() {
        return itemArabicName;
    }

    public int getQuantity() {
        return quantity;
    }

    public double getPrice() {
        return price;
    }

    /**
     * English when the user's language is English, Arabic otherwise.
     */
    public String getItemName(Context context) {
        // Returns itemArabicName for every language other than English. That is null when the JSON
        // had no ItemArabicName.
        return ExtenstionMethods.isEnglishIsUserLanguage(context) ? itemName : itemArabicName;
    }
}
