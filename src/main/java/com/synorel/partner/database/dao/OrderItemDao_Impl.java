/*
 * Stores order rows in the orderItem table through Room and reads them back. insert binds each
 * OrderItemLocal field into a prepared INSERT OR ABORT statement, turning the item, promo and
 * shipping fields into strings with the type converters. The three readers run the same "Select *
 * from orderItem" query and rebuild OrderItemLocal objects column by column, using the converters
 * in reverse. getOrderItems returns one row or null, getAll returns every row, and
 * getLiveOrderItems wraps the single-row read in LiveData that re-queries when Room reports a
 * change to orderItem. All members share the one RoomDatabase for transactions and change
 * tracking.
 */
package com.synorel.partner.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.synorel.partner.database.RoomTypeConverter.RoomTypeConverterItem;
import com.synorel.partner.database.RoomTypeConverter.TypePromo;
import com.synorel.partner.database.RoomTypeConverter.TypeShipping;
import com.synorel.partner.database.entity.ItemLocal;
import com.synorel.partner.database.entity.OrderItemLocal;
import com.synorel.partner.database.entity.PromoLocal;
import com.synorel.partner.database.entity.ShippingLocal;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class OrderItemDao_Impl implements OrderItemDao {
  /**
   * The database that every statement, transaction and LiveData observer in this class runs
   * against; it is set once in the constructor.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by each insert call, so the INSERT text is compiled
   * and bound the same way every time.
   */
  private final EntityInsertionAdapter<OrderItemLocal> __insertionAdapterOfOrderItemLocal;

  /**
   * A reusable compiled DELETE; each deleteAll call must acquire it and release it again so the
   * next call can use it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public OrderItemDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOrderItemLocal = new EntityInsertionAdapter<OrderItemLocal>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a zero id into NULL, so SQLite assigns the row id itself. A non-zero
        // id is stored as given, and if that id already exists, OR ABORT makes the insert fail
        // instead of replacing the row.
        return "INSERT OR ABORT INTO `orderItem` (`id`,`Sector`,`StoreId`,`StoreName`,`Currency`,`InitiatedTime`,`TotalAmount`,`DeliveryFee`,`Tax`,`GrossTotal`,`itemLocalList`,`promoLocalList`,`shippingLocalList`,`Note`,`PaymentMethod`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OrderItemLocal value) {
        // Placeholder indices are 1-based and must follow the column order in createQuery;
        // swapping two indices would silently store values in the wrong columns.
        stmt.bindLong(1, value.getId());
        // Each nullable text field gets an explicit bindNull, because a leftover binding from an
        // earlier insert could otherwise remain on the reused statement.
        if (value.getSector() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSector());
        }
        if (value.getStoreId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStoreId());
        }
        if (value.getStoreName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStoreName());
        }
        if (value.getCurrency() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCurrency());
        }
        if (value.getInitiatedTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getInitiatedTime());
        }
        // The four amount columns are bound with no null branch, so they are always written as
        // integers.
        stmt.bindLong(7, value.getTotalAmount());
        stmt.bindLong(8, value.getDeliveryFee());
        stmt.bindLong(9, value.getTax());
        stmt.bindLong(10, value.getGrossTotal());
        final String _tmp;
        // The item list is stored as one text column; if the converter yields null, the column is
        // stored as NULL.
        _tmp = RoomTypeConverterItem.someObjectListToString(value.getItemLocalList());
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = TypePromo.someObjectListToString(value.getPromoLocalList());
        if (_tmp_1 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_1);
        }
        final String _tmp_2;
        // Although the column is named shippingLocalList, the read paths convert it back into a
        // single ShippingLocal rather than a list.
        _tmp_2 = TypeShipping.someObjectListToString(value.getShippingLocalList());
        if (_tmp_2 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_2);
        }
        if (value.getNote() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getNote());
        }
        if (value.getPaymentMethod() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getPaymentMethod());
        }
      }
    };
    // Deletes every row in orderItem.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM orderItem";
        return _query;
      }
    };
  }

  @Override
  public void insert(final OrderItemLocal orderItem) {
    // Room's guard that fails fast when this blocking call is made inside a suspending (coroutine)
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // If the insert throws, for example on an id conflict under OR ABORT, setTransactionSuccessful
    // is skipped and endTransaction rolls the write back.
    try {
      __insertionAdapterOfOrderItemLocal.insert(orderItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction begins and released in the finally block after
    // endTransaction, so the shared statement is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The count of deleted rows that executeUpdateDelete returns is ignored; an empty table
      // simply deletes nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public OrderItemLocal getOrderItems() {
    final String _sql = "Select * from orderItem";
    // A pooled query object with zero bind arguments; it must be released in the finally block so
    // it goes back to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query directly on the database with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before any row is read; a missing column
      // throws here rather than producing wrong values later.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSector = CursorUtil.getColumnIndexOrThrow(_cursor, "Sector");
      final int _cursorIndexOfStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "StoreId");
      final int _cursorIndexOfStoreName = CursorUtil.getColumnIndexOrThrow(_cursor, "StoreName");
      final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "Currency");
      final int _cursorIndexOfInitiatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "InitiatedTime");
      final int _cursorIndexOfTotalAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "TotalAmount");
      final int _cursorIndexOfDeliveryFee = CursorUtil.getColumnIndexOrThrow(_cursor, "DeliveryFee");
      final int _cursorIndexOfTax = CursorUtil.getColumnIndexOrThrow(_cursor, "Tax");
      final int _cursorIndexOfGrossTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "GrossTotal");
      final int _cursorIndexOfItemLocalList = CursorUtil.getColumnIndexOrThrow(_cursor, "itemLocalList");
      final int _cursorIndexOfPromoLocalList = CursorUtil.getColumnIndexOrThrow(_cursor, "promoLocalList");
      final int _cursorIndexOfShippingLocalList = CursorUtil.getColumnIndexOrThrow(_cursor, "shippingLocalList");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "Note");
      final int _cursorIndexOfPaymentMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "PaymentMethod");
      final OrderItemLocal _result;
      // Only the first row is read. Because the query has no ORDER BY, which row comes first is up
      // to SQLite, and any further rows are ignored.
      if(_cursor.moveToFirst()) {
        final String _tmpSector;
        _tmpSector = _cursor.getString(_cursorIndexOfSector);
        final String _tmpStoreId;
        _tmpStoreId = _cursor.getString(_cursorIndexOfStoreId);
        final String _tmpStoreName;
        _tmpStoreName = _cursor.getString(_cursorIndexOfStoreName);
        final String _tmpCurrency;
        _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
        final String _tmpInitiatedTime;
        _tmpInitiatedTime = _cursor.getString(_cursorIndexOfInitiatedTime);
        final int _tmpTotalAmount;
        _tmpTotalAmount = _cursor.getInt(_cursorIndexOfTotalAmount);
        final int _tmpDeliveryFee;
        _tmpDeliveryFee = _cursor.getInt(_cursorIndexOfDeliveryFee);
        final int _tmpTax;
        _tmpTax = _cursor.getInt(_cursorIndexOfTax);
        final int _tmpGrossTotal;
        _tmpGrossTotal = _cursor.getInt(_cursorIndexOfGrossTotal);
        final List<ItemLocal> _tmpItemLocalList;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfItemLocalList);
        // The stored text is turned back into the item list; a NULL column is passed to the
        // converter as null.
        _tmpItemLocalList = RoomTypeConverterItem.stringToSomeObjectList(_tmp);
        final List<PromoLocal> _tmpPromoLocalList;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfPromoLocalList);
        _tmpPromoLocalList = TypePromo.stringToSomeObjectList(_tmp_1);
        final ShippingLocal _tmpShippingLocalList;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfShippingLocalList);
        _tmpShippingLocalList = TypeShipping.stringToSomeObjectList(_tmp_2);
        final String _tmpNote;
        _tmpNote = _cursor.getString(_cursorIndexOfNote);
        final String _tmpPaymentMethod;
        _tmpPaymentMethod = _cursor.getString(_cursorIndexOfPaymentMethod);
        // The constructor takes no id, so the id is copied onto the object afterwards with setId.
        _result = new OrderItemLocal(_tmpSector,_tmpStoreId,_tmpStoreName,_tmpCurrency,_tmpInitiatedTime,_tmpTotalAmount,_tmpDeliveryFee,_tmpTax,_tmpGrossTotal,_tmpItemLocalList,_tmpPromoLocalList,_tmpShippingLocalList,_tmpNote,_tmpPaymentMethod);
        _result.setId(_cursor.getInt(_cursorIndexOfId));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<OrderItemLocal> getAll() {
    final String _sql = "Select * from orderItem";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSector = CursorUtil.getColumnIndexOrThrow(_cursor, "Sector");
      final int _cursorIndexOfStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "StoreId");
      final int _cursorIndexOfStoreName = CursorUtil.getColumnIndexOrThrow(_cursor, "StoreName");
      final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "Currency");
      final int _cursorIndexOfInitiatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "InitiatedTime");
      final int _cursorIndexOfTotalAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "TotalAmount");
      final int _cursorIndexOfDeliveryFee = CursorUtil.getColumnIndexOrThrow(_cursor, "DeliveryFee");
      final int _cursorIndexOfTax = CursorUtil.getColumnIndexOrThrow(_cursor, "Tax");
      final int _cursorIndexOfGrossTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "GrossTotal");
      final int _cursorIndexOfItemLocalList = CursorUtil.getColumnIndexOrThrow(_cursor, "itemLocalList");
      final int _cursorIndexOfPromoLocalList = CursorUtil.getColumnIndexOrThrow(_cursor, "promoLocalList");
      final int _cursorIndexOfShippingLocalList = CursorUtil.getColumnIndexOrThrow(_cursor, "shippingLocalList");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "Note");
      final int _cursorIndexOfPaymentMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "PaymentMethod");
      // The list is pre-sized to the row count. An empty table gives an empty list, never null.
      final List<OrderItemLocal> _result = new ArrayList<OrderItemLocal>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row exactly once and
      // stops after the last one.
      while(_cursor.moveToNext()) {
        final OrderItemLocal _item;
        final String _tmpSector;
        _tmpSector = _cursor.getString(_cursorIndexOfSector);
        final String _tmpStoreId;
        _tmpStoreId = _cursor.getString(_cursorIndexOfStoreId);
        final String _tmpStoreName;
        _tmpStoreName = _cursor.getString(_cursorIndexOfStoreName);
        final String _tmpCurrency;
        _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
        final String _tmpInitiatedTime;
        _tmpInitiatedTime = _cursor.getString(_cursorIndexOfInitiatedTime);
        final int _tmpTotalAmount;
        _tmpTotalAmount = _cursor.getInt(_cursorIndexOfTotalAmount);
        final int _tmpDeliveryFee;
        _tmpDeliveryFee = _cursor.getInt(_cursorIndexOfDeliveryFee);
        final int _tmpTax;
        _tmpTax = _cursor.getInt(_cursorIndexOfTax);
        final int _tmpGrossTotal;
        _tmpGrossTotal = _cursor.getInt(_cursorIndexOfGrossTotal);
        final List<ItemLocal> _tmpItemLocalList;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfItemLocalList);
        _tmpItemLocalList = RoomTypeConverterItem.stringToSomeObjectList(_tmp);
        final List<PromoLocal> _tmpPromoLocalList;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfPromoLocalList);
        _tmpPromoLocalList = TypePromo.stringToSomeObjectList(_tmp_1);
        final ShippingLocal _tmpShippingLocalList;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfShippingLocalList);
        _tmpShippingLocalList = TypeShipping.stringToSomeObjectList(_tmp_2);
        final String _tmpNote;
        _tmpNote = _cursor.getString(_cursorIndexOfNote);
        final String _tmpPaymentMethod;
        _tmpPaymentMethod = _cursor.getString(_cursorIndexOfPaymentMethod);
        _item = new OrderItemLocal(_tmpSector,_tmpStoreId,_tmpStoreName,_tmpCurrency,_tmpInitiatedTime,_tmpTotalAmount,_tmpDeliveryFee,_tmpTax,_tmpGrossTotal,_tmpItemLocalList,_tmpPromoLocalList,_tmpShippingLocalList,_tmpNote,_tmpPaymentMethod);
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<OrderItemLocal> getLiveOrderItems() {
    final String _sql = "Select * from orderItem";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observes only the orderItem table. The false flag means the query is not wrapped in a
    // transaction. Room re-runs the callable in the background whenever this database reports a
    // change to orderItem, such as after insert or deleteAll, and emits the new result.
    return __db.getInvalidationTracker().createLiveData(new String[]{"orderItem"}, false, new Callable<OrderItemLocal>() {
      @Override
      public OrderItemLocal call() throws Exception {
        // The same statement object is reused on every re-query, so only the cursor is closed
        // here.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSector = CursorUtil.getColumnIndexOrThrow(_cursor, "Sector");
          final int _cursorIndexOfStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "StoreId");
          final int _cursorIndexOfStoreName = CursorUtil.getColumnIndexOrThrow(_cursor, "StoreName");
          final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "Currency");
          final int _cursorIndexOfInitiatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "InitiatedTime");
          final int _cursorIndexOfTotalAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "TotalAmount");
          final int _cursorIndexOfDeliveryFee = CursorUtil.getColumnIndexOrThrow(_cursor, "DeliveryFee");
          final int _cursorIndexOfTax = CursorUtil.getColumnIndexOrThrow(_cursor, "Tax");
          final int _cursorIndexOfGrossTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "GrossTotal");
          final int _cursorIndexOfItemLocalList = CursorUtil.getColumnIndexOrThrow(_cursor, "itemLocalList");
          final int _cursorIndexOfPromoLocalList = CursorUtil.getColumnIndexOrThrow(_cursor, "promoLocalList");
          final int _cursorIndexOfShippingLocalList = CursorUtil.getColumnIndexOrThrow(_cursor, "shippingLocalList");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "Note");
          final int _cursorIndexOfPaymentMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "PaymentMethod");
          final OrderItemLocal _result;
          // Emits null while the table is empty, for example right after deleteAll.
          if(_cursor.moveToFirst()) {
            final String _tmpSector;
            _tmpSector = _cursor.getString(_cursorIndexOfSector);
            final String _tmpStoreId;
            _tmpStoreId = _cursor.getString(_cursorIndexOfStoreId);
            final String _tmpStoreName;
            _tmpStoreName = _cursor.getString(_cursorIndexOfStoreName);
            final String _tmpCurrency;
            _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
            final String _tmpInitiatedTime;
            _tmpInitiatedTime = _cursor.getString(_cursorIndexOfInitiatedTime);
            final int _tmpTotalAmount;
            _tmpTotalAmount = _cursor.getInt(_cursorIndexOfTotalAmount);
            final int _tmpDeliveryFee;
            _tmpDeliveryFee = _cursor.getInt(_cursorIndexOfDeliveryFee);
            final int _tmpTax;
            _tmpTax = _cursor.getInt(_cursorIndexOfTax);
            final int _tmpGrossTotal;
            _tmpGrossTotal = _cursor.getInt(_cursorIndexOfGrossTotal);
            final List<ItemLocal> _tmpItemLocalList;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfItemLocalList);
            _tmpItemLocalList = RoomTypeConverterItem.stringToSomeObjectList(_tmp);
            final List<PromoLocal> _tmpPromoLocalList;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfPromoLocalList);
            _tmpPromoLocalList = TypePromo.stringToSomeObjectList(_tmp_1);
            final ShippingLocal _tmpShippingLocalList;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfShippingLocalList);
            _tmpShippingLocalList = TypeShipping.stringToSomeObjectList(_tmp_2);
            final String _tmpNote;
            _tmpNote = _cursor.getString(_cursorIndexOfNote);
            final String _tmpPaymentMethod;
            _tmpPaymentMethod = _cursor.getString(_cursorIndexOfPaymentMethod);
            _result = new OrderItemLocal(_tmpSector,_tmpStoreId,_tmpStoreName,_tmpCurrency,_tmpInitiatedTime,_tmpTotalAmount,_tmpDeliveryFee,_tmpTax,_tmpGrossTotal,_tmpItemLocalList,_tmpPromoLocalList,_tmpShippingLocalList,_tmpNote,_tmpPaymentMethod);
            _result.setId(_cursor.getInt(_cursorIndexOfId));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
