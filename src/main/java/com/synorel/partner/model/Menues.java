/*
 * Gson fills one entry of a store's menus with a name, a code, and flags for being the current and
 * the default menu. Both flags are false when their keys are missing.
 */
package com.synorel.partner.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One menu of a store (the menu picker).
 */
public class Menues {
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("Code")
    @Expose
    private String code;
    @SerializedName("IsCurrent")
    @Expose
    private boolean isCurrent;
    @SerializedName("IsDefault")
    @Expose
    private boolean isDefault;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public boolean getCurrent() {
        return isCurrent;
    }

    public boolean getDefault() {
        return isDefault;
    }
}
