package com.synorel.partner.database.entity;

/**
 * Row of table itemLocal; also stored as JSON inside the itemLocalList columns.
 */
public class ItemLocal {
    private int id;
    private String itemId;
    private String name;
    private int quantity;
    private int unit;
    private int itemPrice;
    private int itemTotal;
    private String specialNote;

    public String getItemId() {
        return itemId;
    }

    public String getName() {
        return name;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getItemPrice() {
        return itemPrice;
    }
}
