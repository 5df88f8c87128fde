/*
 * Provides one process-wide Room database for the app and declares an accessor for each of its
 * seven DAOs, which LocalDatabase_Impl implements with cached instances.
 */
package com.synorel.partner.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.synorel.partner.database.dao.AddressDao;
import com.synorel.partner.database.dao.ItemLocalDao;
import com.synorel.partner.database.dao.NotificationOrderDao;
import com.synorel.partner.database.dao.OrderDao;
import com.synorel.partner.database.dao.OrderItemDao;
import com.synorel.partner.database.dao.PromoDao;
import com.synorel.partner.database.dao.ShippingDetailDao;

public abstract class LocalDatabase extends RoomDatabase {

    private static LocalDatabase instance;

    /**
     * Synchronized so concurrent first calls build only one database; the application context
     * keeps the cached instance from holding an activity.
     */
    public static synchronized LocalDatabase getInstance(Context context) {
        if (instance == null) {
            // When the stored schema version has no migration, destructive fallback drops and
            // recreates every table and loses local data; main-thread queries are allowed for all
            // DAOs.
            instance = Room.databaseBuilder(context.getApplicationContext(),
                            LocalDatabase.class,
                            DB_Name)
                    .fallbackToDestructiveMigration()
                    .allowMainThreadQueries()
                    .build();
        }
        return instance;
    }

    public abstract OrderDao orderDao();

    public abstract AddressDao addressDao();

    public abstract ItemLocalDao itemLocalDao();

    public abstract OrderItemDao orderItemDao();

    public abstract PromoDao promoDao();

    public abstract ShippingDetailDao shippingDetailDao();

    public abstract NotificationOrderDao notificationOrderDao();

    /**
     * File name of the database; changing it makes the app open a different, empty file.
     */
    private static final String DB_Name = "synorel_db";
}
