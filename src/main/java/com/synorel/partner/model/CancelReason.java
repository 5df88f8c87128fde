package com.synorel.partner.model;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.synorel.partner.utilities.ExtenstionMethods;

/**
 * A reason the store can give when it cancels an order.
 */
public class CancelReason {
    @SerializedName("Id")
    @Expose
    private String id;
    @SerializedName("Title")
    @Expose
    private String title;
    @SerializedName("ArabicTitle")
    @Expose
    private String arabicTitle;

    public String getId() {
        return id;
    }

    /**
     * English when the user's language is English, Arabic otherwise.
     */
    public String getTitleName(Context context) {
        return ExtenstionMethods.isEnglishIsUserLanguage(context) ? title : arabicTitle;
    }
}
