/*
 * Runtime permission, connectivity and location-provider checks for one activity; the constructor
 * fills the mContext and mActivity fields inherited from UtilitiesBase, which each check uses.
 * isConnectedToInternet first calls isNetworkAvailable and only then makes a real HTTP request, so
 * it blocks and belongs off the main thread, where the platform rejects network calls.
 */
package com.synorel.partner.utilities;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.synorel.partner.activity.UtilitiesBase;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class PermissionManager extends UtilitiesBase {

    private static final String TAG = "PermissionManager";
    /**
     * Holds the result of the last isNetworkAvailable call.
     */
    private boolean isConnected;
    public static final int PERMISSIONS_REQUEST_CODE = 1240;    // Permission code for runtime deal

    public PermissionManager(Context mContext, Activity mActivity) {
        this.mContext = mContext;
        this.mActivity = mActivity;
    }

    public boolean checkPermission(String[] permissions) {
        List<String> permissionsNeeded = new ArrayList<>();

        for (String permission : permissions) {

            if (ContextCompat.checkSelfPermission(mContext, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                permissionsNeeded.add(permission);
            }
        }
        // Only missing permissions are requested; false means the system dialog was shown and the
        // answer returns to the activity with PERMISSIONS_REQUEST_CODE.
        if (!permissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(mActivity,
                    permissionsNeeded.toArray(new String[permissionsNeeded.size()]),
                    PERMISSIONS_REQUEST_CODE);
            return false;
        } else {
            return true;
        }
    }

    public boolean isNetworkAvailable() {
        Log.d(TAG, "Executing isNetworkAvailable");
        ConnectivityManager connMgr = (ConnectivityManager)
                mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        // A network that is still connecting counts as available.
        isConnected = networkInfo != null && networkInfo.isConnectedOrConnecting();
        return isConnected;
    }

    public boolean isGpsEnabled() {
        Log.d(TAG, "Executing isGpsEnabled");
        LocationManager lm = (LocationManager) mActivity.getSystemService(Context.LOCATION_SERVICE);
        // Both the GPS and network providers must be on; either one off gives false.
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER) && lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    public boolean isConnectedToInternet() {
        Log.e("INTERNET","called checking");
        boolean state = false;
        if(isNetworkAvailable()){
            Log.e("INTERNET","wifi connected");
            try {
                // A system property can set the probe URL; otherwise the default is used.
                String stringUrl = System.getProperty("partner.connectivity.url", "http://www.google.com");
                Log.e("INTERNET","before called");
                URL url = new URL(stringUrl);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();

                // Setting request settings
                urlConnection.setRequestProperty("User-Agent", "Test");
                urlConnection.setRequestProperty("Connection", "close");
                urlConnection.setConnectTimeout(1500);
                urlConnection.connect();

                Log.e("INTERNET","DATA = "+urlConnection.getResponseMessage());

                // Only HTTP 200 gives true; other codes, timeouts and IOExceptions leave state
                // false.
                state = (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK);
                urlConnection.disconnect();
                Log.e("INTERNET","after called");

            } catch (IOException e) {
                Log.e("INTERNET","error >"+e.toString());
            }
        }else {
            Log.e("INTERNET","wifi not connected");
        }
        return state;
    }
}
