/*
 * Declares clearing, listing, single and LiveData reads, and insertion for OrderItemLocal entries.
 */
package com.synorel.partner.database.dao;

import androidx.lifecycle.LiveData;

import com.synorel.partner.database.entity.OrderItemLocal;

import java.util.List;

public interface OrderItemDao {
    void deleteAll();

    List<OrderItemLocal> getAll();

    LiveData<OrderItemLocal> getLiveOrderItems();

    OrderItemLocal getOrderItems();

    void insert(OrderItemLocal orderItemLocal);
}
