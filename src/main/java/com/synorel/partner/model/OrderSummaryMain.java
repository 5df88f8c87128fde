/*
 * Gson reads the Orders array into ItemSummary entries and reads PageCount into an int. The list
 * is null when Orders is absent.
 */
package com.synorel.partner.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of a store's orders in one status.
 */
public class OrderSummaryMain {
    @SerializedName("Orders")
    @Expose
    private List<ItemSummary> itemSummaryList;
    /**
     * 0 when PageCount is missing from the JSON.
     */
    @SerializedName("PageCount")
    @Expose
    private int pageCount;

    public List<ItemSummary> getItemSummaryList() {
        return itemSummaryList;
    }

    public int getPageCount() {
        return pageCount;
    }
}
