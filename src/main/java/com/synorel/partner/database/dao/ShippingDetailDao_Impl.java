package com.synorel.partner.database.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.synorel.partner.database.RoomTypeConverter.TypeAddress;
import com.synorel.partner.database.entity.ShippingLocal;

/**
 * Implements ShippingDetailDao. It binds a ShippingLocal into a prepared INSERT OR ABORT on
 * shippingLocal, storing its address list as one text column through the TypeAddress converter.
 * Each insert runs in its own transaction, so a failure leaves no partial row.
 */
public final class ShippingDetailDao_Impl implements ShippingDetailDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ShippingLocal> __insertionAdapterOfShippingLocal;

  public ShippingDetailDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfShippingLocal = new EntityInsertionAdapter<ShippingLocal>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a zero id into NULL so SQLite assigns the key; any other id is stored
        // as given, and a duplicate id aborts the insert.
        return "INSERT OR ABORT INTO `shippingLocal` (`id`,`DeliveryNote`,`addressLocalList`,`EstimatedMinTime`,`EstimatedMaxTime`,`DeliveryType`,`DeliveryTime`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ShippingLocal value) {
        stmt.bindLong(1, value.getId());
        if (value.getDeliveryNote() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDeliveryNote());
        }
        final String _tmp;
        // The address list is converted to text; a null result from the converter is stored as
        // NULL.
        _tmp = TypeAddress.someObjectListToString(value.getAddressLocalList());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        // The estimate and delivery fields are bound as text, each with its own NULL branch, at
        // indices that must match the column order in createQuery.
        if (value.getEstimatedMinTime() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEstimatedMinTime());
        }
        if (value.getEstimatedMaxTime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEstimatedMaxTime());
        }
        if (value.getDeliveryType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDeliveryType());
        }
        if (value.getDeliveryTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDeliveryTime());
        }
      }
    };
  }

  @Override
  public void insert(final ShippingLocal shipping) {
    // Fails fast if this blocking call is made inside a suspending transaction; the transaction
    // that follows rolls the insert back if it throws.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfShippingLocal.insert(shipping);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
