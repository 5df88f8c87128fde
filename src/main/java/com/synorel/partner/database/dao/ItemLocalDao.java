package com.synorel.partner.database.dao;

/**
 * Access to table itemLocal.
 */
public interface ItemLocalDao {
    void deleteAll();
}
