/*
 * Static factory for the Retrofit service proxies. Each getter asks RetrofitClient for a client
 * bound to a base URL, then creates a new proxy of the requested interface on every call. The
 * backend URL comes from the partner.api.url system property, read once when the class loads. The
 * Maps interface uses a separate base URL and a separate client factory.
 */
package com.synorel.partner.apiService.implementation;

import com.synorel.partner.apiService.contracts.AdvertiseApi;
import com.synorel.partner.apiService.contracts.AuthenticationApiService;
import com.synorel.partner.apiService.contracts.FilterApi;
import com.synorel.partner.apiService.contracts.MapsApi;
import com.synorel.partner.apiService.contracts.StoresApi;

public class ApiUtils {

    private  static final String BASE_URL =  System.getProperty("partner.api.url", "https://api.partner-backend.example");
    private static final String BASE_MAP = "https://maps.googleapis.com/";

    /**
     * The private constructor keeps the class static-only.
     */
    private  ApiUtils() {
    }

    public static AuthenticationApiService getAuthApiService() {
        return RetrofitClient.getClient(BASE_URL).create(AuthenticationApiService.class);
    }

    public static AdvertiseApi getBannerApiService() {
        // Unlike the other backend services, banners use the getGsonClient factory.
        return RetrofitClient.getGsonClient(BASE_URL).create(AdvertiseApi.class);
    }

    public static StoresApi getStoreApiService() {
        return RetrofitClient.getClient(BASE_URL).create(StoresApi.class);
    }

    public static FilterApi getFilterApiService() {
        return RetrofitClient.getClient(BASE_URL).create(FilterApi.class);
    }

    public static MapsApi getMapApi() {
        // The Maps methods declare String results, so callers parse the JSON text themselves.
        return RetrofitClient.getScalarsClient(BASE_MAP).create(MapsApi.class);
    }

}
