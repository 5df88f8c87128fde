/*
 * Stores notification orders in the notificationOrderLocal table of a Room database and reads them
 * back. The insertion adapter built in the constructor maps each entity to a fourteen-parameter
 * INSERT: null strings become SQL NULL, the two-step flag becomes 1 or 0, and the item list
 * becomes one string via RoomTypeConverterItem. insert runs that adapter inside a transaction.
 * getLiveItems maps the first row back into an entity, inside LiveData that re-runs whenever the
 * table changes; both paths share the database held in __db.
 */
package com.synorel.partner.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.synorel.partner.database.RoomTypeConverter.RoomTypeConverterItem;
import com.synorel.partner.database.entity.ItemLocal;
import com.synorel.partner.database.entity.NotificationOrderLocal;

import java.util.List;
import java.util.concurrent.Callable;

public final class NotificationOrderDao_Impl implements NotificationOrderDao {
    /**
     * Used by insert for its transaction, and by the LiveData query for the invalidation tracker
     * and cursor.
     */
    private final RoomDatabase __db;
    /**
     * Reused for every insert; it takes its SQL from createQuery and fills the parameters through
     * bind.
     */
    private final EntityInsertionAdapter<NotificationOrderLocal> __insertionAdapterOfNotificationOrderLocal;

    public NotificationOrderDao_Impl(final RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfNotificationOrderLocal = new EntityInsertionAdapter<NotificationOrderLocal>(database) {
            @Override
            public String createQuery() {
                // The fourteen placeholders match bind indexes 1 to 14 in order. nullif(?, 0)
                // turns an id of 0 into NULL, so an entity whose id is still 0 is inserted without
                // an explicit id. OR ABORT makes a constraint clash, such as an existing id, fail
                // with an exception instead of replacing the row.
                return "INSERT OR ABORT INTO `notificationOrderLocal` (`id`,`Type`,`Status`,`StoreId`,`StoreName`,`OrderNo`,`TotalItemCount`,`IsTwoStepOrdering`,`CustomerName`,`CustomerContactNo`,`PayMethod`,`ShippingAddress`,`TotalAmount`,`itemLocalList`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, NotificationOrderLocal value) {
                // The id is bound as a plain number with no null check; 0 becomes NULL through
                // nullif.
                stmt.bindLong(1, value.getId());
                // Every nullable string column below follows this pattern: NULL when the getter
                // returns null, otherwise the string.
                if (value.getType() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getType());
                }
                if (value.getStatus() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getStatus());
                }
                if (value.getStoreId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getStoreId());
                }
                if (value.getStoreName() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getStoreName());
                }
                if (value.getOrderNo() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getOrderNo());
                }
                if (value.getTotalItemCount() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getTotalItemCount());
                }
                // Stored as 1 for true and 0 for false; the read path treats any nonzero value as
                // true.
                stmt.bindLong(8, value.isTwoStepOrdering() ? 1L : 0L);
                if (value.getCustomerName() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getCustomerName());
                }
                if (value.getCustomerContactNo() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getCustomerContactNo());
                }
                if (value.getPayMethod() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getPayMethod());
                }
                if (value.getShippingAddress() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getShippingAddress());
                }
                if (value.getTotalAmount() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getTotalAmount());
                }
                // The converter flattens the whole list into one string; a null result is stored
                // as NULL in column 14.
                String _tmp = RoomTypeConverterItem.someObjectListToString(value.getItemLocalList());
                if (_tmp == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, _tmp);
                }
            }
        };
    }

    @Override
    public void insert(NotificationOrderLocal notiOrder) {
        this.__db.assertNotSuspendingTransaction();
        // If the insert throws, for instance on an ABORT conflict, setTransactionSuccessful is
        // skipped and endTransaction rolls the write back before the exception propagates.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfNotificationOrderLocal.insert(notiOrder);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public LiveData<NotificationOrderLocal> getLiveItems() {
        // The query has no arguments, hence 0 bind slots, and no ORDER BY, so which row comes
        // first is left to SQLite.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("Select * from notificationOrderLocal", 0);
        // Watches only notificationOrderLocal and runs call again after each invalidation of that
        // table; false means the query is not wrapped in a transaction.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"notificationOrderLocal"}, false, new Callable<NotificationOrderLocal>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public NotificationOrderLocal call() throws Exception {
                NotificationOrderLocal _result;
                Cursor _cursor = DBUtil.query(NotificationOrderDao_Impl.this.__db, _statement, false, null);
                try {
                    // Indexes are looked up by name on each run; getColumnIndexOrThrow throws if
                    // any column is missing.
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "Type");
                    int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "Status");
                    int _cursorIndexOfStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "StoreId");
                    int _cursorIndexOfStoreName = CursorUtil.getColumnIndexOrThrow(_cursor, "StoreName");
                    int _cursorIndexOfOrderNo = CursorUtil.getColumnIndexOrThrow(_cursor, "OrderNo");
                    int _cursorIndexOfTotalItemCount = CursorUtil.getColumnIndexOrThrow(_cursor, "TotalItemCount");
                    int _cursorIndexOfIsTwoStepOrdering = CursorUtil.getColumnIndexOrThrow(_cursor, "IsTwoStepOrdering");
                    int _cursorIndexOfCustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "CustomerName");
                    int _cursorIndexOfCustomerContactNo = CursorUtil.getColumnIndexOrThrow(_cursor, "CustomerContactNo");
                    int _cursorIndexOfPayMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "PayMethod");
                    int _cursorIndexOfShippingAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ShippingAddress");
                    int _cursorIndexOfTotalAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "TotalAmount");
                    int _cursorIndexOfItemLocalList = CursorUtil.getColumnIndexOrThrow(_cursor, "itemLocalList");
                    // Only the first row is mapped; with an empty table the LiveData emits null.
                    if (_cursor.moveToFirst()) {
                        String _tmpType = _cursor.getString(_cursorIndexOfType);
                        String _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                        String _tmpStoreId = _cursor.getString(_cursorIndexOfStoreId);
                        String _tmpStoreName = _cursor.getString(_cursorIndexOfStoreName);
                        String _tmpOrderNo = _cursor.getString(_cursorIndexOfOrderNo);
                        String _tmpTotalItemCount = _cursor.getString(_cursorIndexOfTotalItemCount);
                        boolean _tmpIsTwoStepOrdering = _cursor.getInt(_cursorIndexOfIsTwoStepOrdering) != 0;
                        String _tmpCustomerName = _cursor.getString(_cursorIndexOfCustomerName);
                        String _tmpCustomerContactNo = _cursor.getString(_cursorIndexOfCustomerContactNo);
                        String _tmpPayMethod = _cursor.getString(_cursorIndexOfPayMethod);
                        String _tmpShippingAddress = _cursor.getString(_cursorIndexOfShippingAddress);
                        String _tmpTotalAmount = _cursor.getString(_cursorIndexOfTotalAmount);
                        // Turns the string written in bind back into a list of ItemLocal.
                        List<ItemLocal> _tmpItemLocalList = RoomTypeConverterItem.stringToSomeObjectList(_cursor.getString(_cursorIndexOfItemLocalList));
                        _result = new NotificationOrderLocal(_tmpType, _tmpStatus, _tmpStoreId, _tmpStoreName, _tmpOrderNo, _tmpTotalItemCount, _tmpIsTwoStepOrdering, _tmpCustomerName, _tmpCustomerContactNo, _tmpPayMethod, _tmpShippingAddress, _tmpTotalAmount, _tmpItemLocalList);
                        // The constructor takes no id, so it is set afterwards from the stored
                        // value read as an int.
                        _result.setId(_cursor.getInt(_cursorIndexOfId));
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Closed even when mapping throws, so no re-run leaves a cursor open.
                    _cursor.close();
                }
            }
        });
    }
}
