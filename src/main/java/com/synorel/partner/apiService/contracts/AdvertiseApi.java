/*
 * Declares the form-encoded POST that fetches the banner list for an app, a banner area code and a
 * position. The leading slash makes the path resolve from the host root.
 */
package com.synorel.partner.apiService.contracts;

import com.synorel.partner.model.Banner;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AdvertiseApi {
    @FormUrlEncoded
    @POST("/api/BannerApi")
    Call<List<Banner>> getBanners(@Field("App") String app, @Field("BannerAreaCode") String bannerAreaCode, @Field("Longitude") double longtude, @Field("Latitude") double latitude);
}
