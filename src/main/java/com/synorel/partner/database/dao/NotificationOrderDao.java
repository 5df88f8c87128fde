package com.synorel.partner.database.dao;

import androidx.lifecycle.LiveData;

import com.synorel.partner.database.entity.NotificationOrderLocal;

/**
 * Access to table notificationOrderLocal.
 */
public interface NotificationOrderDao {
    void insert(NotificationOrderLocal notiOrder);

    /**
     * Emits the first row, or null when the table is empty.
     */
    LiveData<NotificationOrderLocal> getLiveItems();
}
