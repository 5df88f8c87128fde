/*
 * Generic callback that delivers one response of type X to its implementer.
 */
package com.synorel.partner.listeners;

public interface OnNetworkChangeListener<X> {
    void onChange(X response);
}
