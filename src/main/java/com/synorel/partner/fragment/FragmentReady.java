/*
 * Shows the ready-orders screen by inflating the fragment_preparing layout, the same layout
 * FragmentPreparing uses. No orders are loaded and nothing is bound to its views.
 */
package com.synorel.partner.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.synorel.partner.R;

public class FragmentReady extends FragmentBase {
    private View view;

    /**
     * The system uses this constructor when it recreates the fragment.
     */
    public FragmentReady() {
    }

    public FragmentReady(Context context, Activity activity) {
        super(context, activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_preparing, container, false);

        return view;
    }
}
