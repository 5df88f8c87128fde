package com.synorel.partner.database.entity;

/**
 * Row of table orderLocal.
 */
public class OrderLocal {
    private int id;

    public int getId() {
        return id;
    }
}
