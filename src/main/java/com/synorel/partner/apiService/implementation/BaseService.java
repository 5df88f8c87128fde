/*
 * Holds the Context, an optional Activity and a PreferenceManager built from that Context for
 * every service subclass. Subclass field initializers can rely on these, because Java runs them
 * after this constructor returns.
 */
package com.synorel.partner.apiService.implementation;

import android.app.Activity;
import android.content.Context;

import com.synorel.partner.utilities.PreferenceManager;

import org.json.JSONObject;

public class BaseService  {

    public Context mContext;
    public Activity mActivity;
    public PreferenceManager preferenceManager;

    public BaseService(Context context, Activity activity) {
        this.mContext = context;
        this.mActivity = activity;
        preferenceManager = new PreferenceManager(this.mContext);
    }

    /**
     * Parses json as an object and returns the string stored under key. Any failure, such as a
     * non-JSON body or a missing key, prints the stack trace and returns an empty string.
     */
    public String getError(String json, String key) {
        try {
            JSONObject object = new JSONObject(json);
            return object.getString(key);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

}
