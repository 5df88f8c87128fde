/*
 * Wraps the store, product, order and cancel-reason endpoints of StoresApi in asynchronous
 * Retrofit calls, reporting each outcome to an OnNetworkResponseListener. Before each request, the
 * methods that send one, other than getSectorType, fetch the shared header map from HeaderProvider
 * and then enqueue the call. On a 2xx status the body goes to onSuccessResponse. On other statuses
 * most methods pass the error body to getError with either "Message" or "error_description",
 * depending on the endpoint. Both order-update overloads funnel into updateOrderStatusMain, and
 * product updates pick the food or grocery endpoint by comparing the store code.
 */
package com.synorel.partner.apiService.implementation;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.synorel.partner.R;
import com.synorel.partner.apiService.contracts.OnNetworkResponseListener;
import com.synorel.partner.apiService.contracts.StoresApi;
import com.synorel.partner.model.CancelReason;
import com.synorel.partner.model.IndividualProduct;
import com.synorel.partner.model.Menu;
import com.synorel.partner.model.OrderSummaryMain;
import com.synorel.partner.model.PostModel.CartPost;
import com.synorel.partner.model.PostModel.ProductObject;
import com.synorel.partner.model.PostModel.ProductUpdate;
import com.synorel.partner.model.ProductCategory;
import com.synorel.partner.model.ProductMain;
import com.synorel.partner.model.Sector;
import com.synorel.partner.model.SectorObject;
import com.synorel.partner.model.Store;
import com.synorel.partner.utilities.Constants;
import com.synorel.partner.utilities.ExtenstionMethods;
import com.synorel.partner.utilities.PreferenceManager;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StoreService extends BaseService {

    /**
     * Log tag used by updateProduct to record which update endpoint was chosen.
     */
    private final static String TAG = "StoreService";
    /**
     * Assigned once in the constructor from ApiUtils; every request in this class goes through
     * this instance.
     */
    private final StoresApi storesApi;
    private final String bearer;
    private PreferenceManager preferenceManager;
    private String token;
    /**
     * Holds the map last returned by HeaderProvider. That provider returns one shared instance, so
     * this field and every other caller's reference point to the same object.
     */
    private HashMap<String, String> headers;
    public StoreService(Context context, Activity activity) {
        super(context, activity);
        storesApi = ApiUtils.getStoreApiService();
        bearer = ExtenstionMethods.getStringR(context, R.string.bearer);
        preferenceManager = new PreferenceManager(mContext);
        token = preferenceManager.getString(Constants.PREF_TOKEN);
        // Fetched at construction as well. Each request method fetches it again right before
        // sending, because only a getHeaders call rewrites the authorization entry. That way a
        // token saved after this service was built, for instance after a login, is the one sent.
        headers=HeaderProvider.getHeaders(context);
    }


    /**
     * this call is to get sector Type
     *
     * @param responseListener onSuccessResponse > List<Sector>
     */
    public void getSectorType(final OnNetworkResponseListener responseListener) {
        // Sends the app code constant and no headers.
        storesApi.getSectorsType(Constants.KEY_APPCODE_VALUE).enqueue(new Callback<List<Sector>>() {
            @Override
            public void onResponse(Call<List<Sector>> call, Response<List<Sector>> response) {
                if (response.isSuccessful()) {
                    responseListener.onSuccessResponse(response.body());
                } else {
                    try {
                        // Sector lookups read their error text from the "error_description" field
                        // of the error body.
                        String errorString = getError(response.errorBody().string(), "error_description");
                        responseListener.onErrorResponse(errorString);
                    } catch (Exception e) {
                        responseListener.onErrorResponse(e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<List<Sector>> call, Throwable t) {
                responseListener.onNetworkErrorResponse(t.getMessage());
            }
        });
    }

    /**
     * this call is to get stores
     *
     * @param responseListener onSuccessResponse > List<Store>
     */
    public void getStores(final OnNetworkResponseListener responseListener) {
        headers = HeaderProvider.getHeaders(mContext);

        storesApi.getStores(headers).enqueue(new Callback<List<Store>>() {
            @Override
            public void onResponse(Call<List<Store>> call, Response<List<Store>> response) {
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
            public void onFailure(Call<List<Store>> call, Throwable t) {
                // In this method a transport failure is reported through onErrorResponse rather
                // than onNetworkErrorResponse, so the listener sees it the same way as an HTTP
                // error status.
                responseListener.onErrorResponse(t.getMessage());

            }
        });
    }


    /**
     * this call is to get grocery details
     *
     * @param productId        productId
     * @param responseListener IndividualProduct
     */
    public void getGrocDetails(String storeId, String productId, final OnNetworkResponseListener responseListener) {
        headers = HeaderProvider.getHeaders(mContext);
        // storeId and productId follow the headers in that order. The listener receives an
        // IndividualProduct on success.
        storesApi.getGrocDetail(headers, storeId, productId).enqueue(new Callback<IndividualProduct>() {
            @Override
            public void onResponse(Call<IndividualProduct> call, Response<IndividualProduct> response) {
                if (response.isSuccessful()) {
                    responseListener.onSuccessResponse(response.body());
                } else {
                    try {
                        // Grocery detail errors are read from the "Message" field, whereas the
                        // store list uses "error_description".
                        String errorString = getError(response.errorBody().string(), "Message");
                        responseListener.onErrorResponse(errorString);
                    } catch (Exception e) {
                        responseListener.onErrorResponse(e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<IndividualProduct> call, Throwable t) {
                responseListener.onNetworkErrorResponse(t.getMessage());
            }
        });
    }

    /**
     * this call is to get Product details
     *
     * @param productId        productId
     * @param responseListener IndividualProduct
     */
    public void getProductDetails(String storeId, String productId, final OnNetworkResponseListener responseListener) {
        headers = HeaderProvider.getHeaders(mContext);
        // Same shape as getGrocDetails against the product details endpoint. Both deliver an
        // IndividualProduct, so one listener can serve either kind of item.
        storesApi.getProductDetails(headers, storeId, productId).enqueue(new Callback<IndividualProduct>() {
            @Override
            public void onResponse(Call<IndividualProduct> call, Response<IndividualProduct> response) {
                if (response.isSuccessful()) {
                    responseListener.onSuccessResponse(response.body());
                } else {
                    try {
                        // The error key here is "Message", matching the grocery detail call.
                        String errorString = getError(response.errorBody().string(), "Message");
                        responseListener.onErrorResponse(errorString);
                    } catch (Exception e) {
                        responseListener.onErrorResponse(e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<IndividualProduct> call, Throwable t) {
                responseListener.onNetworkErrorResponse(t.getMessage());
            }
        });
    }


    /**
     * this call is to get menu
     *
     * @param storeId          storeId
     * @param responseListener Menu
     */
    public void getMenu(String storeId, final OnNetworkResponseListener responseListener) {
        headers = HeaderProvider.getHeaders(mContext);

        // Requests the Menu for one store. storeId is passed unchanged after the headers.
        storesApi.getMenu(headers, storeId).enqueue(new Callback<Menu>() {
            @Override
            public void onResponse(Call<Menu> call, Response<Menu> response) {
                if (response.isSuccessful()) {
                    responseListener.onSuccessResponse(response.body());
                } else {
                    try {
                        // Menu errors use the "error_description" key.
                        String errorString = getError(response.errorBody().string(), "error_description");
                        responseListener.onErrorResponse(errorString);
                    } catch (Exception e) {
                        responseListener.onErrorResponse(e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<Menu> call, Throwable t) {
                responseListener.onNetworkErrorResponse(t.getMessage());

            }
        });
    }

    /**
     * this call is to get products
     *
     * @param pageNumber       pageNumber
     * @param responseListener ProductMain
     */
    public void getProduct(String key, int pageNumber, boolean searchItem, List<String> category, List<String> brands, String storeId, String sortByType, String sortByOrder, final OnNetworkResponseListener responseListener) {
        // ProductObject takes storeId last, after the two sort values, so its argument order
        // differs from this method's parameters. For example, getProduct("rice", 2, true, cats,
        // brands, "S1", "price", "asc", l) builds ProductObject("rice", 2, true, cats, brands,
        // "price", "asc", "S1"). Keep both orders aligned when adding a field.
        ProductObject productObject = new ProductObject(key, pageNumber, searchItem, category, brands, sortByType, sortByOrder, storeId);
        // Logs, at error level under tag "ss", the JSON that Gson makes of the request object on
        // every call.
        Log.e("ss", new Gson().toJson(productObject));
        headers = HeaderProvider.getHeaders(mContext);
        // The product query travels as a ProductObject next to the headers, and the paged result
        // comes back as a ProductMain.
        storesApi.getProducts(headers, productObject).enqueue(new Callback<ProductMain>() {
            @Override
            public void onResponse(Call<ProductMain> call, Response<ProductMain> response) {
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
            public void onFailure(Call<ProductMain> call, Throwable t) {
                responseListener.onNetworkErrorResponse(t.getMessage());

            }
        });
    }

    /**
     * this call is to get productCategory
     *
     * @param storeId          storeId
     * @param responseListener List<ProductCategory>
     */
    public void getProductCategory(String storeId, final OnNetworkResponseListener responseListener) {
        headers = HeaderProvider.getHeaders(mContext);
        // Returns the list of product categories for storeId as a List<ProductCategory>.
        storesApi.getProductCategory(headers, storeId).enqueue(new Callback<List<ProductCategory>>() {
            @Override
            public void onResponse(Call<List<ProductCategory>> call, Response<List<ProductCategory>> response) {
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
            public void onFailure(Call<List<ProductCategory>> call, Throwable t) {
                responseListener.onNetworkErrorResponse(t.getMessage());
            }
        });
    }

    /**
     * this call is to update Product
     */
    public void updateProduct(String storeId, String storeCode, String price, boolean isAvailable, String sku, OnNetworkResponseListener responseListener) {
        // storeCode must not be null, because equals is called on it below.
        headers = HeaderProvider.getHeaders(mContext);
        // ProductUpdate takes price, sku, isAvailable, which differs from this method's order
        // (price, isAvailable, sku). A call with ("12.50", true, "SKU1") therefore builds
        // ProductUpdate("12.50", "SKU1", true).
        ProductUpdate productUpdate = new ProductUpdate(price, sku, isAvailable);

        Log.e("DATA>>", storeId + "---->" + new Gson().toJson(productUpdate));
        // The store code is compared with the food string resource. An exact, case-sensitive match
        // sends the update to the product endpoint. Any other code, including one that differs
        // only in letter case, goes to the grocery endpoint.
        if (storeCode.equals(mContext.getString(R.string.food))) {
            Log.e(TAG, "product");
            storesApi.updateProduct(headers, productUpdate).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (response.isSuccessful()) {
                        responseListener.onSuccessResponse(response.body());
                    } else {
                        try {
                            // Both update endpoints read their error text from the "Message"
                            // field.
                            String errorString = getError(response.errorBody().string(), "Message");
                            responseListener.onErrorResponse(errorString);
                        } catch (Exception e) {
                            // Prints the stack trace before reporting, so a read or parse failure
                            // of the error body stays visible in the log.
                            e.printStackTrace();
                            responseListener.onErrorResponse(e.getMessage());
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // The empty-string prefix turns a null message into the text "null" for the
                    // log call; the listener still receives the raw, possibly null, message.
                    Log.e(getClass().getSimpleName(), "" + t.getMessage());
                    responseListener.onNetworkErrorResponse(t.getMessage());
                }
            });

        } else {
            Log.e(TAG, "grocery");
            // Grocery branch: the same ProductUpdate body and headers go to the grocery update
            // endpoint, and outcomes are reported the same way as in the food branch.
            storesApi.updateGrocProduct(headers, productUpdate).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (response.isSuccessful()) {
                        responseListener.onSuccessResponse(response.body());
                    } else {
                        try {
                            String errorString = getError(response.errorBody().string(), "Message");
                            responseListener.onErrorResponse(errorString);
                        } catch (Exception e) {
                            e.printStackTrace();
                            responseListener.onErrorResponse(e.getMessage());
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    Log.e(getClass().getSimpleName(), "" + t.getMessage());
                    responseListener.onNetworkErrorResponse(t.getMessage());
                }
            });
        }
    }

    /**
     * this call is to update Store Status
     */
    public void updateStoreStatus(String storeId, boolean isOpen, OnNetworkResponseListener responseListener) {
        headers = HeaderProvider.getHeaders(mContext);
        // isOpen is sent as given for storeId, and the String body is passed on when the status is
        // 2xx.
        storesApi.updateStoreStatus(headers, storeId, isOpen).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    responseListener.onSuccessResponse(response.body());
                } else {
                    // The error body is never read here. Any non-2xx status reports the fixed text
                    // "Error", whatever the server returned.
                    responseListener.onErrorResponse("Error");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // The Throwable is dropped and an empty message is reported, so the listener
                // learns only that the call failed.
                responseListener.onNetworkErrorResponse("");
            }
        });

    }

    /**
     * this call is to get Store Status
     */
    public void getStoreStatus(String storeId, OnNetworkResponseListener responseListener) {
        headers = HeaderProvider.getHeaders(mContext);
        // The status arrives as a Boolean body. A 2xx reply with no content yields null, so the
        // listener can receive null rather than false.
        storesApi.getStoreStatus(headers, storeId).enqueue(new Callback<Boolean>() {
            @Override
            public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                if (response.isSuccessful()) {
                    responseListener.onSuccessResponse(response.body());
                } else {
                    try {
                        String errorString = getError(response.errorBody().string(), "Message");
                        responseListener.onErrorResponse(errorString);
                    } catch (Exception e) {
                        responseListener.onErrorResponse(e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<Boolean> call, Throwable t) {
                // As in getStores, a transport failure here is reported through onErrorResponse.
                responseListener.onErrorResponse(t.getMessage());

            }
        });
    }


    /**
     * this call is to get Order Summary
     */
    public void getOrders(String storeId, String status, int pageId, OnNetworkResponseListener responseListener) {
        headers = HeaderProvider.getHeaders(mContext);
        // storeId, status and pageId are passed as the request parameters for one page of the
        // summary.
        storesApi.getItemSummary(headers, storeId, status, pageId).enqueue(new Callback<OrderSummaryMain>() {
            @Override
            public void onResponse(Call<OrderSummaryMain> call, Response<OrderSummaryMain> response) {
                // A 2xx response with a body is a success. Any other status, or a 2xx with no body
                // (then with an empty message), reaches onErrorResponse.
                if (response.isSuccessful() && response.body() != null) {
                    responseListener.onSuccessResponse(response.body());
                } else {
                    try {
                        String errorString = response.isSuccessful() ? "" : getError(response.errorBody().string(), "Message");
                        responseListener.onErrorResponse(errorString);
                    } catch (Exception e) {
                        responseListener.onErrorResponse(e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<OrderSummaryMain> call, Throwable t) {
                // getLocalizedMessage returns getMessage unless the Throwable overrides it, so the
                // text can be null.
                responseListener.onNetworkErrorResponse(t.getLocalizedMessage());

            }
        });
    }
    /**
     * this call is to update Order Status
     */
    public void updateOrderStatus(String orderId, String storeId, String status, OnNetworkResponseListener responseListener) {
        // Logs the three request values at error level under tag "Test" before delegating.
        Log.e("Test", "orderId: "+orderId);
        Log.e("Test", "storeId: "+storeId);
        Log.e("Test", "status: "+status);
        // Passes null as the cancel reason, so status changes with and without a reason share one
        // request path in updateOrderStatusMain.
        updateOrderStatusMain(orderId, storeId,status,null,responseListener);
    }

    /**
     * this call is to update Order Status with a reason
     */
    public void updateOrderStatus(String orderId, String storeId, String status, String reason, OnNetworkResponseListener responseListener) {
        // Overload for status changes that carry a reason. The reason is passed through unchanged
        // as the last request value.
        updateOrderStatusMain(orderId, storeId,status,reason,responseListener);
    }

    /**
     * Sends orderId, storeId, status and cancelReason to StoresApi.updateOrder in that order.
     * cancelReason is null when the call came through the shorter overload.
     */
    public void updateOrderStatusMain(String orderId, String storeId, String status,String cancelReason, OnNetworkResponseListener responseListener){
        headers = HeaderProvider.getHeaders(mContext);
        storesApi.updateOrder(headers, orderId, storeId, status,cancelReason).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    responseListener.onSuccessResponse(response.body());
                } else {
                    try {
                        // the error body can only be read once
                        String errorBody = response.errorBody().string();
                        // The status code and the error body are joined with no separator. For
                        // example, a 400 with body {"Message":"x"} logs "onResponse:
                        // 400{"Message":"x"}".
                        Log.e("test", "onResponse: " + response.code() + errorBody);
                        // Parses the already-read string, since a second read of the body would
                        // not return it again.
                        String errorString = getError(errorBody, "Message");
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
     * Fetches store details through the sector endpoint; the listener receives a SectorObject.
     */
    public void getStoreInfo(String storeId, OnNetworkResponseListener responseListener) {
        // Logs the requested store id at error level before the request is sent.
        Log.e("Alex", "StoreId: "+storeId);
        headers = HeaderProvider.getHeaders(mContext);
        storesApi.getSector(headers, storeId).enqueue(new Callback<SectorObject>() {
            @Override
            public void onResponse(Call<SectorObject> call, Response<SectorObject> response) {
                if (response.isSuccessful()) {
                    responseListener.onSuccessResponse(response.body());
                } else {
                    try {
                        // Store detail errors use the "error_description" key.
                        String errorString = getError(response.errorBody().string(), "error_description");
                        responseListener.onErrorResponse(errorString);
                    } catch (Exception e) {
                        responseListener.onErrorResponse(e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<SectorObject> call, Throwable t) {
                responseListener.onNetworkErrorResponse(t.getLocalizedMessage());

            }
        });
    }

    public void getStoreCancelReasons( OnNetworkResponseListener responseListener) {
        headers = HeaderProvider.getHeaders(mContext);
        // The cancel reasons list takes only the headers, so it is not tied to a particular store
        // id.
        storesApi.getCancelReasons(headers).enqueue(new Callback<List<CancelReason>>() {
            @Override
            public void onResponse(Call<List<CancelReason>> call, Response<List<CancelReason>> response) {
                if (response.isSuccessful()) {
                    responseListener.onSuccessResponse(response.body());
                } else {
                    try {
                        // the error body can only be read once
                        String errorBody = response.errorBody().string();
                        getError(errorBody, "error_description");
                        // The listener gets the raw error body, a space and the status code. For
                        // example, a 500 reply with body "oops" yields "oops 500".
                        responseListener.onErrorResponse(errorBody+ " "+response.code());
                    } catch (Exception e) {
                        responseListener.onErrorResponse(e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<List<CancelReason>> call, Throwable t) {
                // Transport failures report the Throwable's localized message, which may be null.
                responseListener.onNetworkErrorResponse(t.getLocalizedMessage());

            }
        });
    }

    public void acceptOrder(String orderId, String storeId, OnNetworkResponseListener responseListener) {
    }

    public void addCart(CartPost cartPost, OnNetworkResponseListener responseListener) {
    }

    public void validateCart(CartPost cartPost, OnNetworkResponseListener responseListener) {
    }
}
