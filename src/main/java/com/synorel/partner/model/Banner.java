/*
 * Gson fills the banner area code and image URL from the keys BannerAreaCode and ImageUrl. The
 * getters return them unchanged.
 */
package com.synorel.partner.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An advertising banner.
 */
public class Banner {
    @SerializedName("BannerAreaCode")
    @Expose
    private String bannerAreaCode;
    @SerializedName("ImageUrl")
    @Expose
    private String imageUrl;

    public String getBannerAreaCode() {
        return bannerAreaCode;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
