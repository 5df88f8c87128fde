/*
 * Holds the RoomDatabase it was built with; AddressDao declares no methods.
 */
package com.synorel.partner.database.dao;

import androidx.room.RoomDatabase;

public final class AddressDao_Impl implements AddressDao {
  private final RoomDatabase __db;

  public AddressDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }
}
