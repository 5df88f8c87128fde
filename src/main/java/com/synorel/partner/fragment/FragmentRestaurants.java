/*
 * Shows the fixed fragment_restaurant layout and loads no data; the two-argument constructor only
 * passes context and activity to the base class.
 */
package com.synorel.partner.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.synorel.partner.R;

public class FragmentRestaurants extends FragmentBase {

    private View view;
    public FragmentRestaurants() {
    }

    public FragmentRestaurants(Context context, Activity activity) {
        super(context, activity);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept in a field as well as returned.
        view = inflater.inflate(R.layout.fragment_restaurant, container, false);
        return view;
    }
    
}
