/*
 * Pager adapter mapping positions to four order-stage fragments, each built with the stored
 * context and activity. Positions 0, 1 and 2 give the new, preparing and ready fragments; every
 * other position, including 3, falls to the default branch and gets FragmentReadyToPickUp.
 */
package com.synorel.partner.fragment.fragmentAdapter;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.synorel.partner.fragment.FragmentNewOrder;
import com.synorel.partner.fragment.FragmentPreparing;
import com.synorel.partner.fragment.FragmentReady;
import com.synorel.partner.fragment.FragmentReadyToPickUp;

public class FragmentHomeAdapter extends FragmentPagerAdapter {
    Context context;
    Activity activity;


    int totalTabs;

    public FragmentHomeAdapter(Context c, FragmentManager fm,Activity activity, int totalTabs) {
        super(fm);
        context = c;
        this.activity = activity;
        this.totalTabs = totalTabs;
    }

    // this is for fragment tabs
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new FragmentNewOrder(context, activity);
            case 1:
                return new FragmentPreparing(context, activity);
            case 2:
                return new FragmentReady(context, activity);
            // With totalTabs of 4 the default branch serves position 3; a larger count would
            // repeat this fragment type for each extra position.
            default:
                return new FragmentReadyToPickUp(context, activity);
        }
    }

    // this counts total number of tabs
    @Override
    public int getCount() {
        return totalTabs;
    }
}
