/*
 * Pager adapter with two mapped pages, FragmentCurrentOrder at 0 and PreparingFragment at 1, both
 * built from the stored context and activity. Other positions yield null, and getCount echoes
 * totalTabs.
 */
package com.synorel.partner.fragment.fragmentAdapter;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.synorel.partner.fragment.FragmentCurrentOrder;
import com.synorel.partner.fragment.PreparingFragment;

public class FragmentOrderAdapter extends FragmentPagerAdapter {
    Context context;
    Activity activity;


    int totalTabs;

    public FragmentOrderAdapter(Context c, FragmentManager fm,Activity activity, int totalTabs) {
        super(fm);
        context = c;
        this.activity = activity;
        this.totalTabs = totalTabs;
    }
    /**
     * Passes a behavior flag to FragmentPagerAdapter but sets no context, activity or count, so
     * getItem hands null context and activity to the fragments and getCount returns 0.
     */
    public FragmentOrderAdapter(FragmentManager supportFragmentManager, int behaviorResumeOnlyCurrentFragment) {
        super(supportFragmentManager,behaviorResumeOnlyCurrentFragment);
    }
    // this is for fragment tabs
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new FragmentCurrentOrder(context,activity);
            case 1:
                return new PreparingFragment(context,activity);

            default:
                return null;
        }
    }

    // this counts total number of tabs
    @Override
    public int getCount() {
        return totalTabs;
    }
}
