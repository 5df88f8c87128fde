/*
 * Gson reads the snake_case error_description key, unlike the PascalCase keys of the other models,
 * for getErrorDescription.
 */
package com.synorel.partner.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Error body of the token call.
 */
public class LoginErrorModel {
    @SerializedName("error_description")
    @Expose
    private String errorDescription;

    public String getErrorDescription() {
        return errorDescription;
    }
}
