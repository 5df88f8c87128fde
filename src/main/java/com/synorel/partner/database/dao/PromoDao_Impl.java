package com.synorel.partner.database.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.synorel.partner.database.entity.PromoLocal;

/**
 * Implements PromoDao by binding a PromoLocal's id, code and discount amount into a prepared
 * INSERT OR ABORT on promoLocal. The insert runs inside its own transaction.
 */
public final class PromoDao_Impl implements PromoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PromoLocal> __insertionAdapterOfPromoLocal;

  public PromoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPromoLocal = new EntityInsertionAdapter<PromoLocal>(__db) {
      @Override
      public String createQuery() {
        // A zero id becomes NULL, so SQLite assigns the row id; a non-zero id that already exists
        // aborts the insert.
        return "INSERT OR ABORT INTO `promoLocal` (`id`,`Code`,`DiscountAmount`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PromoLocal value) {
        stmt.bindLong(1, value.getId());
        if (value.getCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCode());
        }
        // The discount is bound as a double with no null branch.
        stmt.bindDouble(3, value.getDiscountAmount());
      }
    };
  }

  @Override
  public void insert(final PromoLocal promo) {
    __db.assertNotSuspendingTransaction();
    // A failed insert skips setTransactionSuccessful, so endTransaction rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPromoLocal.insert(promo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
