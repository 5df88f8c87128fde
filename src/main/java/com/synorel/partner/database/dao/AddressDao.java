package com.synorel.partner.database.dao;

/**
 * Access to table addressLocal; the app makes no call on it yet.
 */
public interface AddressDao {
}
