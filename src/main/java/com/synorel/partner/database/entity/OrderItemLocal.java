/*
 * Holds a cart kept on the device as a row of orderItem. It stores the store and its currency, the
 * start time as text, whole-number money amounts, and nested items, promos and shipping. The
 * constructor sets everything except id and the getters read it back. Only setId changes the row
 * after construction.
 */
package com.synorel.partner.database.entity;

import java.util.List;

/**
 * Row of table orderItem: a cart kept on the device.
 */
public class OrderItemLocal {
    private int id;
    private String sector;
    private String storeId;
    private String storeName;
    private String currency;
    private String initiatedTime;
    /**
     * All four money fields are ints, so no fractions are kept. PromoLocal's discount is a double,
     * which this row cannot hold exactly.
     */
    private int totalAmount;
    private int deliveryFee;
    private int tax;
    /**
     * Stored as passed: nothing here checks it against totalAmount plus deliveryFee plus tax.
     */
    private int grossTotal;
    /**
     * RoomTypeConverterItem stores this list as JSON text and TypePromo does the same for
     * promoLocalList; null stays null.
     */
    private List<ItemLocal> itemLocalList;
    private List<PromoLocal> promoLocalList;
    /**
     * Holds one ShippingLocal, not a list. TypeShipping converts it to JSON text and back.
     */
    private ShippingLocal shippingLocalList;
    private String note;
    private String paymentMethod;

    /**
     * Takes every field but id, in declaration order. Several adjacent int parameters share a
     * type, so swapped amounts compile without error.
     */
    public OrderItemLocal(String sector, String storeId, String storeName, String currency, String initiatedTime, int totalAmount, int deliveryFee, int tax, int grossTotal, List<ItemLocal> itemLocalList, List<PromoLocal> promoLocalList, ShippingLocal shippingLocalList, String note, String paymentMethod) {
        this.sector = sector;
        this.storeId = storeId;
        this.storeName = storeName;
        this.currency = currency;
        this.initiatedTime = initiatedTime;
        this.totalAmount = totalAmount;
        this.deliveryFee = deliveryFee;
        this.tax = tax;
        this.grossTotal = grossTotal;
        this.itemLocalList = itemLocalList;
        this.promoLocalList = promoLocalList;
        this.shippingLocalList = shippingLocalList;
        this.note = note;
        this.paymentMethod = paymentMethod;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSector() {
        return sector;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getCurrency() {
        return currency;
    }

    public String getInitiatedTime() {
        return initiatedTime;
    }

    public int getTotalAmount() {
        return totalAmount;
    }

    public int getDeliveryFee() {
        return deliveryFee;
    }

    public int getTax() {
        return tax;
    }

    public int getGrossTotal() {
        return grossTotal;
    }

    public List<ItemLocal> getItemLocalList() {
        return itemLocalList;
    }

    public List<PromoLocal> getPromoLocalList() {
        return promoLocalList;
    }

    public ShippingLocal getShippingLocalList() {
        return shippingLocalList;
    }

    public String getNote() {
        return note;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }
}
