/*
 * Shows the new-order screen: onCreateView only inflates the fragment_new_order layout, and the
 * fragment loads no data and keeps no state beyond that view.
 */
package com.synorel.partner.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.synorel.partner.R;

public class FragmentNewOrder extends FragmentBase {
    private View view;

    /**
     * The system uses this constructor when it recreates the fragment; nothing else is set up
     * here.
     */
    public FragmentNewOrder() {
    }

    public FragmentNewOrder(Context context, Activity activity) {
        super(context, activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_new_order, container, false);
        return view;
    }
}
