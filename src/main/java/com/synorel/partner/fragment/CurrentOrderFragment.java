/*
 * Shows the fragment_current_order layout and adds no data or behaviour of its own. onCreateView
 * only inflates the layout, without attaching it to the container.
 */
package com.synorel.partner.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.synorel.partner.R;

public class CurrentOrderFragment extends Fragment  {

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_current_order, container, false);
    }



}
