/*
 * Sends place queries to a maps API through MapsApi, adding a key read from the app's string
 * resources, and reports results to an OnNetworkResponseListener. Both methods enqueue
 * asynchronously and deliver the raw String body on a 2xx status. For any other status they pass
 * the error body to getError with the key "error_description". Transport failures go to
 * onNetworkErrorResponse.
 */
package com.synorel.partner.apiService.implementation;

import android.app.Activity;
import android.content.Context;

import com.synorel.partner.R;
import com.synorel.partner.apiService.contracts.MapsApi;
import com.synorel.partner.apiService.contracts.OnNetworkResponseListener;
import com.synorel.partner.utilities.ExtenstionMethods;
import com.synorel.partner.utilities.PreferenceManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MapService extends BaseService {

    private MapsApi mapsApi;
    private String mapKey;

    public MapService(Context context, Activity activity) {
        super(context, activity);
        // The MapsApi instance comes from ApiUtils and is shared by both request methods of this
        // object.
        mapsApi = ApiUtils.getMapApi();
        preferenceManager = new PreferenceManager(mContext);
        // Read once at construction from the map_key string resource and sent as the second
        // argument of every request made by this instance.
        mapKey = ExtenstionMethods.getStringR(context, R.string.map_key);
    }

    /**
     * The query text goes out unmodified. The listener receives the whole response as one unparsed
     * String, so decoding the places result is left to the caller.
     */
    public void getPlaces(String query, final OnNetworkResponseListener responseListener) {
        mapsApi.getPlaces(query, mapKey).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    responseListener.onSuccessResponse(response.body());
                } else {
                    try {
                        // Reading the error body consumes it; a failure to read or parse it is
                        // caught, and the exception message is reported instead.
                        String errorString = getError(response.errorBody().string(), "error_description");
                        responseListener.onErrorResponse(errorString);
                    } catch (Exception e) {
                        responseListener.onErrorResponse(e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                responseListener.onNetworkErrorResponse(t.getMessage());

            }
        });
    }


    /**
     * Same flow as getPlaces, but against the place detail endpoint; query is forwarded first and
     * mapKey second, and the body again arrives as a raw String.
     */
    public void getPlaceDetail(String query, final OnNetworkResponseListener responseListener) {
        mapsApi.getPlaceDetail(query, mapKey).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    responseListener.onSuccessResponse(response.body());
                } else {
                    try {
                        String errorString = getError(response.errorBody().string(), "error_description");
                        responseListener.onErrorResponse(errorString);
                    } catch (Exception e) {
                        responseListener.onErrorResponse(e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                responseListener.onNetworkErrorResponse(t.getMessage());

            }
        });
    }
}
