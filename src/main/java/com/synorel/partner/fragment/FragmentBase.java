package com.synorel.partner.fragment;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.synorel.partner.database.LocalDatabase;

/**
 * Holds the context, activity and database shared by the list fragments. Only the two-argument
 * constructor sets them; the no-argument one leaves all three null.
 */
public class FragmentBase extends Fragment {

    LocalDatabase localDatabase;
    Context context;
    Activity activity;

    public FragmentBase() {
    }

    public FragmentBase(Context context,Activity activity) {
        this.context=context;
        this.activity=activity;
        localDatabase = LocalDatabase.getInstance(context);
    }

    /** Reloads the list from the server; the order list fragments override it. */
    public void refreshItems() {
    }
}
