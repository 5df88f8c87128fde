/*
 * Gson-mapped page of products, holding one page's items plus the total page count, which stays 0
 * if "PageCount" is missing.
 */
package com.synorel.partner.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of a store's products.
 */
public class ProductMain {
    @SerializedName("Items")
    @Expose
    private List<Product> items;
    @SerializedName("PageCount")
    @Expose
    private int pageCount;

    public List<Product> getItems() {
        return items;
    }

    public int getPageCount() {
        return pageCount;
    }
}
