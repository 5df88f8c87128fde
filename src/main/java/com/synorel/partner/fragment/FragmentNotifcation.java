/*
 * Shows the notification screen: onCreateView only inflates the fragment_notification layout, and
 * the fragment fetches no data and sets no listeners.
 */
package com.synorel.partner.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.synorel.partner.R;

public class FragmentNotifcation extends FragmentBase {
    private View view;

    /**
     * The system uses this constructor when it recreates the fragment; everything else comes from
     * the base class.
     */
    public FragmentNotifcation() {
    }

    public FragmentNotifcation( Context context, Activity activity) {
        super(context,  activity);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_notification, container, false);

    return view;
}


}
