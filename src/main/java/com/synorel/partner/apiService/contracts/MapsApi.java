/*
 * Declares place autocomplete and place-detail lookups that return raw JSON text. Every request
 * carries the API key as a query parameter.
 */
package com.synorel.partner.apiService.contracts;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MapsApi {
    @GET("maps/api/place/autocomplete/json")
    Call<String> getPlaces(@Query("input") String input, @Query("key") String key);

    @GET("maps/api/place/details/json")
    Call<String> getPlaceDetail(@Query("placeid") String placeId, @Query("key") String key);

}
