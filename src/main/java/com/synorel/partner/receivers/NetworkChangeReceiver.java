/*
 * Turns connectivity-change broadcasts into a true/false callback: onReceive gets a status code
 * from NetworkUtil, reports status 0 as false and any other value as true.
 */
package com.synorel.partner.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.synorel.partner.listeners.OnNetworkChangeListener;
import com.synorel.partner.utilities.NetworkUtil;

public class NetworkChangeReceiver extends BroadcastReceiver {

    private String TAG = NetworkChangeReceiver.class.getSimpleName();
    /**
     * Static, so a listener given to one instance is also used by every other instance, including
     * those built with the no-argument constructor.
     */
    private static OnNetworkChangeListener<Boolean> listener;

    public NetworkChangeReceiver() {
    }

    public NetworkChangeReceiver(OnNetworkChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        if (listener != null) {
            int status = NetworkUtil.getConnectivityStatus(context);

            // Other broadcast actions are ignored.
            if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
                if (status == 0) {
                    listener.onChange(false);
                } else {
                    listener.onChange(true);
                }
            }
        }
    }
}
