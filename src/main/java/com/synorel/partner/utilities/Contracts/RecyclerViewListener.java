/*
 * Callback a list uses to report old and new counts, an item price and a row position.
 */
package com.synorel.partner.utilities.Contracts;

public interface RecyclerViewListener {
    void addRemoveItem(int lastCount, int currentCount, double itemPrice, int position);
}
