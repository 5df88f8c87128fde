/*
 * Carries a store ID, an item ID and an in-stock flag, serialized by Gson under StoreId, ItemId
 * and IsInStock.
 */
package com.synorel.partner.model.PostModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductUpdate {

    @SerializedName("StoreId")
    @Expose
    private String storeId;
    @SerializedName("ItemId")
    @Expose
    private String itemId;
    @SerializedName("IsInStock")
    @Expose
    private Boolean isInStock;
    /**
     * Leaves all three fields null; Gson omits null fields by default, so the body stays empty
     * until the setters run.
     */
    public ProductUpdate() {
    }

    /**
     * The primitive boolean is boxed into the Boolean field, so this constructor never leaves
     * isInStock null.
     */
    public ProductUpdate(String storeId, String itemId , boolean isInStock) {
        this.storeId = storeId;
        this.itemId = itemId;
        this.isInStock = isInStock;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public Boolean getInStock() {
        return isInStock;
    }

    public void setInStock(Boolean inStock) {
        isInStock = inStock;
    }
}
