/*
 * Shows the order-history screen by inflating the fragment_current_order layout in onCreateView;
 * the fragment loads no orders and keeps no state beyond that view.
 */
package com.synorel.partner.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.synorel.partner.R;

public class FragmentOrderHistory extends FragmentBase {
    private View view;

    /**
     * The system uses this constructor when it recreates the fragment.
     */
    public FragmentOrderHistory() {
    }

    public FragmentOrderHistory( Context context, Activity activity) {
        super(context,  activity);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_current_order, container, false);



    return view;
}


}
