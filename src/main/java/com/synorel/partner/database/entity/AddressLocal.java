package com.synorel.partner.database.entity;

/**
 * Row of table addressLocal; also stored as JSON inside shippingLocal.addressLocalList.
 */
public class AddressLocal {
    private int id;
    private String no;
    private String location;
    private String building;
    private String street;
    private String area;
    private String landmark;
    private String deliveryNote;
}
