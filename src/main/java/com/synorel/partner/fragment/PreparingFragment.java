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

/**
 * Shows the fixed activity_prepare_food layout and loads nothing. The two-argument constructor only
 * forwards context and activity to the base class.
 */
public class PreparingFragment extends FragmentBase {



    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_prepare_food, container, false);
    }


    public PreparingFragment() {
    }

    public PreparingFragment(Context context, Activity activity) {
        super(context, activity);
    }
}
