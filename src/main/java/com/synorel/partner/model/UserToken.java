/*
 * Gson-mapped token response; its two keys differ in style, "access_token" against "firstName",
 * and Gson matches each one exactly.
 */
package com.synorel.partner.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of the token call.
 */
public class UserToken {
    @SerializedName("access_token")
    @Expose
    private String accessToken;
    @SerializedName("firstName")
    @Expose
    private String firstName;

    public String getAccessToken() {
        return accessToken;
    }

    public String getFirstName() {
        return firstName;
    }
}
