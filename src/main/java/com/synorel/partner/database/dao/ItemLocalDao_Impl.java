/*
 * Implements ItemLocalDao.deleteAll, which clears table itemLocal. It reuses one prepared
 * statement held per instance and runs the delete inside a transaction.
 */
package com.synorel.partner.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ItemLocalDao_Impl implements ItemLocalDao {
  private final RoomDatabase __db;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ItemLocalDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // createQuery supplies the SQL when the shared statement is first compiled; acquire and
    // release let later calls reuse it.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM itemLocal";
      }
    };
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction commits only if setTransactionSuccessful ran, so a failing delete rolls
      // back. The statement is released afterwards, even on failure.
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }
}
