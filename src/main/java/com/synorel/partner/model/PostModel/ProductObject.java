/*
 * Holds product search parameters that Gson writes under the keys in each @SerializedName: a
 * keyword, a page, a featured flag, attribute and cuisine lists, a brand, a category and a store.
 * Values are set only through the constructor, and there are no getters, so only reflection such
 * as Gson's reads them back.
 */
package com.synorel.partner.model.PostModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductObject {

    @SerializedName("BrandCode")
    @Expose
    private String brandCode;
    @SerializedName("CategoryCode")
    @Expose
    private String categoryCode;

    /**
     * Every parameter may be null. By Gson's default, null values are dropped from the JSON rather
     * than sent as null.
     */
    public ProductObject(String keyword, Integer page, Boolean isFeatured, List<String> attributes, List<String> cuisines, String brandCode, String categoryCode, String storeId) {
        super();
        this.keyword = keyword;
        this.page = page;
        this.isFeatured = isFeatured;
        this.attributes = attributes;
        this.cuisines = cuisines;
        this.brandCode = brandCode;
        this.categoryCode = categoryCode;
        this.storeId = storeId;
    }

    @SerializedName("StoreId")
    @Expose
    private String storeId;
    @SerializedName("Attributes")
    @Expose
    private List<String> attributes = null;
    @SerializedName("Cuisines")
    @Expose
    private List<String> cuisines = null;
    @SerializedName("Keyword")
    @Expose
    private String keyword;
    @SerializedName("Page")
    @Expose
    private Integer page;
    @SerializedName("IsFeatured")
    @Expose
    private Boolean isFeatured;

}
