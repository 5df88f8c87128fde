/*
 * Declares one write operation for OrderLocal entries.
 */
package com.synorel.partner.database.dao;

import com.synorel.partner.database.entity.OrderLocal;

public interface OrderDao {
    void insert(OrderLocal orderLocal);
}
