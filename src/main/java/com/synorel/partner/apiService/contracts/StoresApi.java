/*
 * Declares the store-partner endpoints: store listing and online status, product and menu-item
 * lookup and update, order fetching and status changes, cancellation reasons, and sector and
 * category lookup. Nearly every call takes the caller's headers map. Most store-scoped calls
 * identify the store with a storeId query parameter, while updates send a ProductUpdate as the
 * request body. Each method returns an unexecuted Call.
 */
package com.synorel.partner.apiService.contracts;

import com.synorel.partner.model.CancelReason;
import com.synorel.partner.model.IndividualProduct;
import com.synorel.partner.model.Menu;
import com.synorel.partner.model.OrderSummaryMain;
import com.synorel.partner.model.PostModel.ProductObject;
import com.synorel.partner.model.PostModel.ProductUpdate;
import com.synorel.partner.model.ProductCategory;
import com.synorel.partner.model.ProductMain;
import com.synorel.partner.model.Sector;
import com.synorel.partner.model.SectorObject;
import com.synorel.partner.model.Store;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface StoresApi {
    /**
     * Sends only the appCode query and no headers.
     */
    @GET("api/sectors/all")
    Call<List<Sector>> getSectorsType(@Query("appCode") String appCode);

    @POST("api/storepartner/stores/list")
    Call<List<Store>> getStores(@HeaderMap Map<String, String> headers);

    /**
     * The filter criteria travel in the ProductObject body rather than in query parameters.
     */
    @POST("api/storepartner/product/find")
    Call<ProductMain> getProducts(@HeaderMap Map<String, String> headers, @Body ProductObject productObject);

    /**
     * Looks up one item by storeId and itemId. It shares the IndividualProduct result type with
     * getProductDetails.
     */
    @POST("api/storepartner/product/findOne")
    Call<IndividualProduct> getGrocDetail(@HeaderMap Map<String, String> headers, @Query("storeId") String storeId,
                                          @Query("itemId") String itemId);


    @POST("api/storepartner/product/update")
    Call<String> updateGrocProduct(@HeaderMap Map<String, String> headers, @Body ProductUpdate productUpdate);

    @GET("api/product/categories/find")
    Call<List<ProductCategory>> getProductCategory(@HeaderMap Map<String, String> headers, @Query("storeId") String storeId);


    /**
     * Paged by the page query parameter. The status string is sent exactly as given.
     */
    @GET("api/storepartner/orders/fetch")
    Call<OrderSummaryMain> getItemSummary(@HeaderMap Map<String, String> headers, @Query("storeId") String storeId, @Query("status") String status,
                                          @Query("page") int page);


    @POST("api/storepartner/menuItems/find")
    Call<Menu> getMenu(@HeaderMap Map<String, String> headers, @Query("storeId") String storeId);


    /**
     * This path is api/menutem/findOne, outside the storepartner prefix, and it is keyed by
     * storeId and menuItemId.
     */
    @POST("api/menutem/findOne")
    Call<IndividualProduct> getProductDetails(@HeaderMap Map<String, String> headers, @Query("storeId") String storeId,
                                       @Query("menuItemId") String menuItemId);

    @POST("api/storepartner/menuItems/update")
    Call<String> updateProduct(@HeaderMap Map<String, String> headers, @Body ProductUpdate productUpdate);


    /**
     * The isOnline boolean is written into the query string as true or false.
     */
    @POST("api/storepartner/stores/updateStatus")
    Call<String> updateStoreStatus(@HeaderMap Map<String, String> headers, @Query("storeId") String storeId, @Query("isOnline") boolean isOnline);

    /**
     * The response body is converted to a Boolean.
     */
    @POST("api/storepartner/stores/getStatus")
    Call<Boolean> getStoreStatus(@HeaderMap Map<String, String> headers, @Query("storeId") String storeId);


    /**
     * Retrofit omits a query parameter whose value is null, so a null cancellationId sends no
     * cancellationId parameter at all.
     */
    @POST("api/storepartner/orders/updateOrderStatus")
    Call<String> updateOrder(@HeaderMap Map<String, String> headers, @Query("orderId") String orderId,@Query("storeId") String storeId,
    @Query("status") String status, @Query("cancellationId") String cancellationId);


    @GET("api/storepartner/orders/CancellationReasons")
    Call<List<CancelReason>> getCancelReasons(@HeaderMap Map<String, String> headers);

    /**
     * Posts to api/stores/info, outside the storepartner prefix, and returns a SectorObject rather
     * than a Sector.
     */
    @POST("api/stores/info")
    Call<SectorObject> getSector(@HeaderMap Map<String, String> headers, @Query("storeId") String storeId);



}
