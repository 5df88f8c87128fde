/*
 * Declares the Room data-access contract for saving one shipping detail; on a conflicting row the
 * insert fails rather than overwriting it.
 */
package com.synorel.partner.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;

import com.synorel.partner.database.entity.ShippingLocal;

@Dao
public interface ShippingDetailDao {
    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insert(ShippingLocal shipping);
}
