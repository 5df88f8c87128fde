/*
 * Wraps one private shared-preferences file with an editor kept per instance. Each setter commits
 * immediately; getters return "", false or 0 for a missing key.
 */
package com.synorel.partner.utilities;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceManager {

    // shared preferences mode
    int PRIVATE_MODE = 0;

    // sharedpref file name
    private static final String PREF_NAME = "SYNOREL";
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    Context _context;

    public PreferenceManager(Context context) {
        // Mode 0 equals Context.MODE_PRIVATE. Every instance shares the same "SYNOREL" file.
        preferences = context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = preferences.edit();
        this._context = context;
    }

    public void setPreference(String type, String key) {
        editor.putString(type, key);
        // commit writes synchronously on the calling thread, and its boolean result is dropped.
        editor.commit();
    }

    public void setPreference(String type, float key) {
        editor.putFloat(type, key);
        editor.commit();
    }

    public void setBoolPreference(String type, boolean key) {
        editor.putBoolean(type, key);
        editor.commit();
    }

    public String getString(String type) {
        return preferences.getString(type, "");
    }

    public boolean getBoolean(String type) {
        return preferences.getBoolean(type, false);
    }

    public int getInt(String type) {
        // No int setter exists here; a key written by the float setter makes this throw
        // ClassCastException.
        return preferences.getInt(type, 0);
    }

    public void removePreference(String type) {
        editor.remove(type);
        editor.commit();
    }
}
