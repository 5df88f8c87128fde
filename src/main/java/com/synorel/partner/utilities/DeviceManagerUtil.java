/*
 * Builds a readable device name from Build.MANUFACTURER and Build.MODEL and uses it to pick an app
 * store. Names containing "SUNMI" open the store app with package woyou.market; all others open
 * this app's Google Play page. The activity passed to a public method is kept in a static field
 * for the private store helpers.
 */
package com.synorel.partner.utilities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

public class DeviceManagerUtil {
    private static Activity mActivity;
    private static final String PLAY_STORE_ID = "com.synorel.partner";
    private static final String SUNMI_NAME = "SUNMI";
    private static final String SUNMI_STORE_ID = "woyou.market";


    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // Avoids repeating the maker when the model already starts with it, e.g. manufacturer
        // "SUNMI" with model "SUNMI V2" gives "SUNMI V2", not "SUNMI SUNMI V2".
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }


    /**
     * Uppercases the first letter at the start and after any whitespace; the flag stays set past
     * non-letters, so "3com x" becomes "3Com X".
     */
    private static String capitalize(String str) {
        if (!ExtenstionMethods.isNotEmptyString(str)) {
            return str;
        }
        char[] arr = str.toCharArray();
        boolean capitalizeNext = true;
        String phrase = "";
        for (char c : arr) {
            if (capitalizeNext && Character.isLetter(c)) {
                phrase += Character.toUpperCase(c);
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            }
            phrase += c;
        }
        return phrase;
    }

    public static void redirectToStore(Activity activity) {
        mActivity = activity;

        String deviceName = getDeviceName();

        if (ExtenstionMethods.isNotEmptyString(deviceName)) {
            // Case-sensitive substring match.
            if (deviceName.contains(SUNMI_NAME)) {
                sunmiStore();
            } else
                googlePlayStore();
        }
    }

    public static boolean isSunmiDevice(Activity activity) {
        mActivity = activity;

        String deviceName = getDeviceName();

        if (ExtenstionMethods.isNotEmptyString(deviceName)) {
            if (deviceName.contains(SUNMI_NAME)) {
                return true;
            }
        }

        return false;
    }

    private static void sunmiStore() {
        PackageManager manager = mActivity.getPackageManager();
        Intent i = manager.getLaunchIntentForPackage(SUNMI_STORE_ID);
        // If the store app is not installed, nothing starts and the activity stays open.
        if (i != null) {
            mActivity.startActivity(i);
            mActivity.finish();
        }

    }

    private static void googlePlayStore() {
        try {
            mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + PLAY_STORE_ID)));
        } catch (ActivityNotFoundException anfe) {
            mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + PLAY_STORE_ID)));
        }
        mActivity.finish();
    }

    public static String getAppVersion() {
        // Hard-coded; not read from the installed package's version.
        return "1.4.2";
    }


}
