/*
 * Inserts OrderLocal rows, each carrying only an id, into the orderLocal table. The adapter made
 * in the constructor binds that id, and insert runs the adapter inside a transaction on the
 * database it was given.
 */
package com.synorel.partner.database.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.synorel.partner.database.entity.OrderLocal;

public final class OrderDao_Impl implements OrderDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<OrderLocal> __insertionAdapterOfOrderLocal;

    public OrderDao_Impl(final RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfOrderLocal = new EntityInsertionAdapter<OrderLocal>(database) {
            @Override
            public String createQuery() {
                // nullif turns an id of 0 into NULL, so the row is inserted without an explicit
                // id; an existing id makes OR ABORT throw.
                return "INSERT OR ABORT INTO `orderLocal` (`id`) VALUES (nullif(?, 0))";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, OrderLocal value) {
                stmt.bindLong(1, value.getId());
            }
        };
    }

    @Override
    public void insert(OrderLocal order) {
        this.__db.assertNotSuspendingTransaction();
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction in finally
        // rolls it back.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfOrderLocal.insert(order);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}
