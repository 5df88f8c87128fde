/*
 * State pager adapter for a three-page order flow: current orders at 0, preparing at 1 and
 * completed at 2, each built with the stored context and activity. The caller supplies the tab
 * count, which getCount reports, and the behavior flag, which goes to FragmentStatePagerAdapter.
 */
package com.synorel.partner.fragment.fragmentAdapter;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.synorel.partner.fragment.FragmentCompeleted;
import com.synorel.partner.fragment.FragmentCurrentOrder;
import com.synorel.partner.fragment.FragmentPreparing;

public class OrderManageMarketFragment extends FragmentStatePagerAdapter {
    /**
     * A count of 3 covers exactly the mapped pages; positions from 3 up fall to the default
     * branch, which returns null.
     */
    int tabCount;
    private static final String TAG = "OrderManageMarketFragment";
    Activity mActivity;
    Context mContext;

    public OrderManageMarketFragment(FragmentManager fm, int behavior, int tabCount,
                                     Activity activity, Context context) {
        super(fm, behavior);
        this.tabCount = tabCount;
        this.mActivity = activity;
        this.mContext = context;
    }

    @Override
    public Fragment getItem(int position) {
        // Each call builds a new fragment instance, because the state adapter may have discarded
        // the earlier one for that position.
        switch (position) {

            case 0:
                return new FragmentCurrentOrder(mContext, mActivity);
            case 1:
                return new FragmentPreparing(mContext, mActivity);

            case 2:
                return new FragmentCompeleted(mContext, mActivity);
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return tabCount;
    }

    public void clearAll() {
    }

}
