/*
 * Declares the GET lookups for cuisines, attributes and brands. Only getBrands is paged, and it
 * returns an ItemMain wrapper instead of a list.
 */
package com.synorel.partner.apiService.contracts;

import com.synorel.partner.model.Attribute;
import com.synorel.partner.model.ItemMain;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface FilterApi {
    @GET("api/cuisines/all")
    Call<List<Attribute>> getCuisines();

    @GET("api/brands/brands")
    Call<ItemMain >getBrands(@Query("sectorCode") String code, @Query("name") String name, @Query("page") int page);

    @GET("api/attributes/all")
    Call<List<Attribute>> getAllAttribute();

    /**
     * The sectorId argument is sent as the businessId query parameter.
     */
    @GET("api/attributes/find")
    Call<List<Attribute>> findAttributes(@Query("sectorCode") String sectorCode, @Query("businessId") String sectorId);


}
