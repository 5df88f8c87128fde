/*
 * Holds one order received by push as a row of notificationOrderLocal. The constructor sets every
 * field except id, and the getters only read them back. setId is the only way to change anything
 * afterwards, so id stays 0 until it is called. No value is checked or copied, so nulls and the
 * caller's item list are kept as given.
 */
package com.synorel.partner.database.entity;

import java.util.List;

/**
 * Row of table notificationOrderLocal: an order received by push.
 */
public class NotificationOrderLocal {
    /**
     * 0 after construction, since the constructor never sets it; setId assigns it.
     */
    private int id;
    private String type;
    private String status;
    private String storeId;
    private String storeName;
    private String orderNo;
    /**
     * Kept as text, not as a number, so no arithmetic is done on it here.
     */
    private String totalItemCount;
    /**
     * Read through isTwoStepOrdering(); it is false unless the constructor was given true.
     */
    private boolean isTwoStepOrdering;
    private String customerName;
    private String customerContactNo;
    private String payMethod;
    private String shippingAddress;
    /**
     * Kept as text, while OrderItemLocal keeps its amounts as ints.
     */
    private String totalAmount;
    /**
     * RoomTypeConverterItem turns this list into JSON text and back; a null list stays null both
     * ways.
     */
    private List<ItemLocal> itemLocalList;

    /**
     * The parameters follow field order with id left out, so passing two String arguments in the
     * wrong order compiles but swaps their values.
     */
    public NotificationOrderLocal(String type, String status, String storeId, String storeName, String orderNo, String totalItemCount, boolean isTwoStepOrdering, String customerName, String customerContactNo, String payMethod, String shippingAddress, String totalAmount, List<ItemLocal> itemLocalList) {
        this.type = type;
        this.status = status;
        this.storeId = storeId;
        this.storeName = storeName;
        this.orderNo = orderNo;
        this.totalItemCount = totalItemCount;
        this.isTwoStepOrdering = isTwoStepOrdering;
        this.customerName = customerName;
        this.customerContactNo = customerContactNo;
        this.payMethod = payMethod;
        this.shippingAddress = shippingAddress;
        this.totalAmount = totalAmount;
        this.itemLocalList = itemLocalList;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getTotalItemCount() {
        return totalItemCount;
    }

    public boolean isTwoStepOrdering() {
        return isTwoStepOrdering;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerContactNo() {
        return customerContactNo;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public String getShippingAddress() {
        return shippingAddress;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public List<ItemLocal> getItemLocalList() {
        return itemLocalList;
    }
}
