package com.synorel.partner.utilities;

import android.content.Context;

public class NetworkUtil {

    /**
     * 0 when no network is available, 1 otherwise; the check is PermissionManager's.
     */
    public static int getConnectivityStatus(Context context) {
        return new PermissionManager(context, null).isNetworkAvailable() ? 1 : 0;
    }
}
