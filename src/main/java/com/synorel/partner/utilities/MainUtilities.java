/*
 * Context-bound helpers for one screen: scaling a drawable found by name, turning coordinates into
 * an address line via Geocoder, starting activities with flag sets that may finish or clear the
 * current one, and reading typed extras from the launching intent. The context and activity also
 * go to BaseService's constructor, and the navigation and extras methods rely on mActivity being
 * the screen to finish or read from.
 */
package com.synorel.partner.utilities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import com.synorel.partner.apiService.implementation.BaseService;

import java.util.List;
import java.util.Locale;

public class MainUtilities extends BaseService {

    private Context mContext;
    private Activity mActivity;
    private FontStyles fontStyles;

    public MainUtilities(Context mContext, Activity mActivity) {
        super(mContext, mActivity);
        this.mActivity = mActivity;
        this.mContext = mContext;
    }

    public Bitmap resizeMapIcons(String iconName, int width, int height){
        // The drawable id is looked up by resource name in this package; filter false scales
        // without bilinear smoothing.
        Bitmap imageBitmap = BitmapFactory.decodeResource(mContext.getResources(),mContext.getResources().getIdentifier(iconName, "drawable", mContext.getPackageName()));
        return Bitmap.createScaledBitmap(imageBitmap, width, height, false);
    }

    public static void keepSceenOn( Activity mActivity){
        // Keeps the screen awake while this window is visible, until the flag is cleared.
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /// ------------------------
    /// Location
    /// ------------------------
    /// <summary>
    /// Get Address human readable from lat lng
    /// <summary/>
    ///
    public String getCompleteAddressString(double LATITUDE, double LONGITUDE) {
        String strAdd = "";
        // The device locale sets the address language, and at most one result is requested.
        Geocoder geocoder = new Geocoder(mContext, Locale.getDefault());
        try {
            List<Address> addresses = geocoder.getFromLocation(LATITUDE, LONGITUDE, 1);
            if (addresses != null) {
                // An empty list makes get(0) throw; that and any geocoder IOException land in the
                // catch, so "" is returned.
                Address returnedAddress = addresses.get(0);
                StringBuilder strReturnedAddress = new StringBuilder("");

                for (int i = 0; i <= returnedAddress.getMaxAddressLineIndex(); i++) {
                    // Each address line gets a trailing comma, e.g. lines "A" and "B" give "A,B,".
                    strReturnedAddress.append(returnedAddress.getAddressLine(i)).append(",");
                    String AddressLine = returnedAddress.getAddressLine(0);
                    String AddressCity = returnedAddress.getAddressLine(1);
                    String AddressCountry = returnedAddress.getAddressLine(2);

                    if (AddressCity != null) {
                        String[] arrAddrCity = AddressCity.split(" ");
                        for (int j = 0; j < arrAddrCity.length; j++) {
                            String t = arrAddrCity[j];
                            if (j == 0) {
                                //Zip
                                String Zip = t;
                            }
                            if (j == 1) {
                                String Zone = t;

                            }

                        }
                    }


                }

                strAdd = strReturnedAddress.toString();
                Log.w("Current location", "" + strReturnedAddress.toString());
            } else {
                Log.w("Current location", "No Address returned!");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.w("Current location", "Cannot get Address!");
        }
        return strAdd;
    }


    public String capitalizeFirst(String string) {
        return string.substring(0, 1).toUpperCase() + string.substring(1);
    }

    /*
        Start activity and finish the old activity
     */
    public void startActivityFinish(Class<?> destination) {
        // NEW_TASK lets a non-activity context start it; the current activity then finishes so
        // back can't return to it.
        Intent intent = new Intent(mContext, destination);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
        mActivity.finish();
    }

    /*
        Start activity and finish the old activity and all activity
     */
    public void startActivityFinishAll(Class<?> destination) {
        Intent intent = new Intent(mContext, destination);
        intent.setFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
        // NEW_TASK with CLEAR_TASK empties the existing task so the destination becomes its root
        // and earlier screens leave the back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mContext.startActivity(intent);
        mActivity.finish();
    }

    public void startActivityFinish(Intent intent) {
        intent.setFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
        // setFlags replaces any flags the caller already put on the intent; its extras stay.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mContext.startActivity(intent);
        mActivity.finish();
    }

    public void startActivityExtra(Intent intent) {
        // Flags become NEW_TASK only, and the current activity stays open.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    public void startActivity(Class<?> mClass) {
        Intent intent = new Intent(mContext, mClass);
        // No flags are set and the current activity is not finished.
        mContext.startActivity(intent);
    }

    public String GetExtraFromBundle(String keyName) {
        String keyValue = "";
        // Extras come from the intent that launched mActivity; with no extras the result is "".
        Bundle extras = mActivity.getIntent().getExtras();
        if (extras != null) {
            // A missing key returns null here, not "".
            keyValue = extras.getString(keyName);
        }
        return keyValue;
    }

    public Double GetExtraFromBundleDouble(String keyName) {
        Double keyValue = 0.0;
        Bundle extras = mActivity.getIntent().getExtras();
        if (extras != null) {
            // A missing key gives 0.0.
            keyValue = extras.getDouble(keyName);
        }
        return keyValue;
    }

    public int GetExtraFromBundleInt(String keyName) {
        int keyValue = 0;
        Bundle extras = mActivity.getIntent().getExtras();
        if (extras != null) {
            // A missing key gives 0.
            keyValue = extras.getInt(keyName);
        }
        return keyValue;
    }

    public boolean GetExtraFromBundleBool(String keyName) {
        boolean keyValue = false;
        Bundle extras = mActivity.getIntent().getExtras();
        if (extras != null) {
            // A missing key gives false.
            keyValue = extras.getBoolean(keyName);
        }
        return keyValue;
    }


}
