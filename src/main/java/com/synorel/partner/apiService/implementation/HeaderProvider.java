/*
 * Builds the request header map, caching one static map for the whole process and refreshing only
 * its authorization entry on each call. The first call creates the PreferenceManager from the
 * given context and fixes the device type, app name and app version entries. Later calls reuse
 * them and hand back the same map instance.
 */
package com.synorel.partner.apiService.implementation;

import android.content.Context;

import com.synorel.partner.utilities.Constants;
import com.synorel.partner.utilities.DeviceManagerUtil;
import com.synorel.partner.utilities.ExtenstionMethods;
import com.synorel.partner.utilities.PreferenceManager;

import java.util.HashMap;

public class HeaderProvider {

    private static PreferenceManager preferenceManager;
    private static HashMap<String, String> headerMap;

    /**
     * Callers share the returned map, so a later call also changes maps they already hold. When
     * the stored token passes isNotEmptyString, this puts "Bearer " plus the token. Otherwise it
     * removes the authorization entry, so a cleared token sends no old credential.
     */
    public static HashMap<String, String> getHeaders(Context context) {
        if (headerMap == null) {
            preferenceManager = new PreferenceManager(context);
            headerMap = new HashMap<>();
            headerMap.put("DeviceType", "ANDROID");
            headerMap.put("AppName", "VENDOR");
            headerMap.put("AppVersion", DeviceManagerUtil.getAppVersion());
        }
        if (ExtenstionMethods.isNotEmptyString(preferenceManager.getString(Constants.PREF_TOKEN))) {
            headerMap.put(Constants.KEY_AUTHORIZATION, "Bearer " + preferenceManager.getString(Constants.PREF_TOKEN));
        }
        else if (headerMap.get(Constants.KEY_AUTHORIZATION) != null) {
            headerMap.remove(Constants.KEY_AUTHORIZATION);
        }
        return headerMap;
    }
}
