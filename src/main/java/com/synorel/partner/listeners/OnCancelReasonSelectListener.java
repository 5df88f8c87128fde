/*
 * Callback that hands one selected reason string to its implementer.
 */
package com.synorel.partner.listeners;

public interface OnCancelReasonSelectListener {
    void onCheck(String selectedReason);
}
