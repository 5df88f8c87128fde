/*
 * Gson fills one ordered item: English and Arabic names, a quantity, a unit, a once-per-unit
 * count, the line total, a special note and the chosen customizations. Only the name depends on
 * the user's language, and getName picks it.
 */
package com.synorel.partner.model;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.synorel.partner.utilities.ExtenstionMethods;

import java.util.List;

/**
 * One ordered item.
 */
public class Item {
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("ArabicName")
    @Expose
    private String arabicName;
    @SerializedName("Quantity")
    @Expose
    private int quantity;
    /**
     * Unit is text here, while ItemLocal keeps its unit as an int.
     */
    @SerializedName("Unit")
    @Expose
    private String unit;
    /**
     * An int read from OncePerUnit; 0 when the key is missing.
     */
    @SerializedName("OncePerUnit")
    @Expose
    private int oncePerUnit;
    /**
     * A double line total taken as given; it is not computed from quantity here and is 0.0 when
     * missing.
     */
    @SerializedName("ItemTotal")
    @Expose
    private double itemTotal;
    @SerializedName("SpecialNote")
    @Expose
    private String specialNote;
    /**
     * The same Customizations type that IndividualProduct uses; null when the key is absent.
     */
    @SerializedName("Customizations")
    @Expose
    private List<Customizations> customizations;

    public int getQuantity() {
        return quantity;
    }

    public String getUnit() {
        return unit;
    }

    public int getOncePerUnit() {
        return oncePerUnit;
    }

    public double getItemTotal() {
        return itemTotal;
    }

    public String getSpecialNote() {
        return specialNote;
    }

    public List<Customizations> getCustomizations() {
        return customizations;
    }

    /**
     * English when the user's language is English, Arabic otherwise.
     */
    public String getName(Context context) {
        return ExtenstionMethods.isEnglishIsUserLanguage(context) ? name : arabicName;
    }
}
