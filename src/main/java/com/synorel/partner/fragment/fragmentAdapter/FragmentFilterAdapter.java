/*
 * Pager adapter whose page count is the totalTabs given by the caller and whose first page is
 * chosen by position and by comparing code with "FOOD", ignoring case.
 */
package com.synorel.partner.fragment.fragmentAdapter;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.synorel.partner.utilities.ExtenstionMethods;

public class FragmentFilterAdapter extends FragmentPagerAdapter {

    /**
     * Checked in getItem; the non-empty check comes first, so a null code is never dereferenced.
     */
    String code;
    Context context;
    Activity activity;
    /**
     * Returned unchanged by getCount, so the pager asks getItem for positions 0 to totalTabs - 1.
     */
    int totalTabs;

    public FragmentFilterAdapter(Context c, FragmentManager fm, Activity activity, int totalTabs, String code) {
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
                if(ExtenstionMethods.isNotEmptyString(code) && code.equalsIgnoreCase("FOOD"))
                    return null;
                else
                    return null;
            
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
