package com.synorel.partner.fragment;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.synorel.partner.database.LocalDatabase;

/**
 * Holds the context, activity and database shared by the list fragments. The two-argument
 * constructor sets them; after the no-argument one (the system recreating the fragment), onAttach
 * does.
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

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (this.context == null) {
            this.context = context;
            activity = getActivity();
            localDatabase = LocalDatabase.getInstance(context);
        }
    }

    /** Reloads the list from the server; the order list fragments override it. */
    public void refreshItems() {
    }
}
