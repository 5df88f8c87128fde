/*
 * Wraps the filter endpoints of FilterApi in asynchronous Retrofit calls and reports each outcome
 * to an OnNetworkResponseListener. Every method follows the same path. It enqueues the call and,
 * for a 2xx status, passes the parsed body to onSuccessResponse. For any other status it hands the
 * error body and the key "error_description" to the inherited getError and reports the result
 * through onErrorResponse. When no response arrives at all, it reports through
 * onNetworkErrorResponse. None of these requests attach headers.
 */
package com.synorel.partner.apiService.implementation;

import android.app.Activity;
import android.content.Context;

import com.synorel.partner.apiService.contracts.FilterApi;
import com.synorel.partner.apiService.contracts.OnNetworkResponseListener;
import com.synorel.partner.model.Attribute;
import com.synorel.partner.model.ItemMain;
import com.synorel.partner.utilities.PreferenceManager;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FilterService extends BaseService {
    private static final String TAG = AuthenticationService.class.getSimpleName();
    /**
     * Obtained when the object is built, after the super call and before the rest of the
     * constructor body runs; all four methods send their requests through this one instance.
     */
    private FilterApi filterApi = ApiUtils.getFilterApiService();

    public FilterService(Context context, Activity activity) {
        super(context, activity);
        preferenceManager = new PreferenceManager(mContext);
    }

    /**
     * Fetches the full attribute list with no arguments. On success the listener receives the
     * List<Attribute> body, which Retrofit delivers as null for a 2xx reply with no content, such
     * as 204.
     */
    public void getAllAttributes(final OnNetworkResponseListener responseListener) {
        filterApi.getAllAttribute().enqueue(new Callback<List<Attribute>>() {
            @Override
            public void onResponse(Call<List<Attribute>> call, Response<List<Attribute>> response) {
                if (response.isSuccessful()) {
                    responseListener.onSuccessResponse(response.body());
                } else {
                    try {
                        // Reading the error body consumes it. An IOException or a null body lands
                        // in the catch, so the listener still gets one error callback, carrying
                        // the exception message, which may itself be null.
                        String errorString = getError(response.errorBody().string(), "error_description");
                        responseListener.onErrorResponse(errorString);
                    } catch (Exception e) {
                        responseListener.onErrorResponse(e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<List<Attribute>> call, Throwable t) {
                // Reached only when no HTTP response arrived, for example no connection or a
                // timeout, as opposed to a non-2xx status handled in onResponse.
                responseListener.onNetworkErrorResponse(t.getMessage());
            }
        });
    }


    /**
     * type and code are forwarded to FilterApi.findAttributes in that order; nothing here checks
     * them for null or empty before sending.
     */
    public void findAttributes(String type, String code, final OnNetworkResponseListener responseListener) {
        filterApi.findAttributes(type,code).enqueue(new Callback<List<Attribute>>() {
            @Override
            public void onResponse(Call<List<Attribute>> call, Response<List<Attribute>> response) {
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
            public void onFailure(Call<List<Attribute>> call, Throwable t) {
                responseListener.onNetworkErrorResponse(t.getMessage());
            }
        });
    }


    /**
     * Same flow as getAllAttributes against the cuisines endpoint, again delivering a
     * List<Attribute> to the listener.
     */
    public void getCuisines(final OnNetworkResponseListener responseListener) {
        filterApi.getCuisines().enqueue(new Callback<List<Attribute>>() {
            @Override
            public void onResponse(Call<List<Attribute>> call, Response<List<Attribute>> response) {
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
            public void onFailure(Call<List<Attribute>> call, Throwable t) {
                responseListener.onNetworkErrorResponse(t.getMessage());
            }
        });
    }

    /**
     * Forwards code, name and page unchanged, so paging is driven entirely by the caller; unlike
     * the other methods, the success body is a single ItemMain rather than a list.
     */
    public void getBrands(String code, String name, int page, final OnNetworkResponseListener responseListener) {
        filterApi.getBrands(code, name, page).enqueue(new Callback<ItemMain>() {
            @Override
            public void onResponse(Call<ItemMain> call, Response<ItemMain> response) {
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
            public void onFailure(Call<ItemMain> call, Throwable t) {
                responseListener.onNetworkErrorResponse(t.getMessage());

            }
        });
    }
}
