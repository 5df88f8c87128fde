/*
 * Gson fills a customization group with names in two languages, a required flag, a type, a range,
 * an identifier and its options. IndividualProduct and Item both hold lists of these. getName
 * chooses the display name by the user's language.
 */
package com.synorel.partner.model;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.synorel.partner.utilities.ExtenstionMethods;

import java.util.List;

/**
 * A customization group of a product or an ordered item.
 */
public class Customizations {
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("ArabicName")
    @Expose
    private String arabicName;
    /**
     * Set from IsRequired and read by getRequired. It is false when the key is missing.
     */
    @SerializedName("IsRequired")
    @Expose
    private boolean isRequired;
    @SerializedName("Type")
    @Expose
    private String type;
    /**
     * 0 when Range is missing, as Gson leaves primitives at their defaults.
     */
    @SerializedName("Range")
    @Expose
    private int range;
    @SerializedName("Identifier")
    @Expose
    private String identifier;
    /**
     * Null, not empty, when the JSON has no CustomizationItems key, so callers iterating it must
     * check for null.
     */
    @SerializedName("CustomizationItems")
    @Expose
    private List<CustomizationItem> customizationItemList;

    public boolean getRequired() {
        return isRequired;
    }

    public String getType() {
        return type;
    }

    public int getRange() {
        return range;
    }

    public String getIdentifier() {
        return identifier;
    }

    public List<CustomizationItem> getCustomizationItemList() {
        return customizationItemList;
    }

    /**
     * English when the user's language is English, Arabic otherwise.
     */
    public String getName(Context context) {
        return ExtenstionMethods.isEnglishIsUserLanguage(context) ? name : arabicName;
    }
}
