/*
 * Pager adapter that builds a FragmentGrocCategory from the stored context and activity for
 * position 0; any other position yields null, and getCount reports the caller's totalTabs.
 */
package com.synorel.partner.fragment.fragmentAdapter;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.synorel.partner.fragment.FragmentGrocCategory;

public class FragmentGrocFilter  extends FragmentPagerAdapter {

    String code;
    Context context;
    Activity activity;
    int totalTabs;

    public FragmentGrocFilter(Context c, FragmentManager fm, Activity activity, int totalTabs) {
        super(fm);
        context = c;
        this.activity = activity;
        this.code = code;

        this.totalTabs = totalTabs;

    }

    // this is for fragment tabs
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:

                // A new instance is built on each call; FragmentPagerAdapter calls getItem only
                // when no fragment for that position is already attached.
                return  new FragmentGrocCategory(context, activity);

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
