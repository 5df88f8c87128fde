package com.synorel.partner.database.entity;

/**
 * Row of table promoLocal; also stored as JSON inside orderItem.promoLocalList.
 */
public class PromoLocal {
    private int id;
    private String code;
    private double discountAmount;

    public int getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }
}
