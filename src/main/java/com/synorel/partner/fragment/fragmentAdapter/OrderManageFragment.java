/*
 * State pager adapter mapping six order stages, positions 0 to 5, to current, preparing,
 * waiting-for-driver, driver-waiting, picked-up and completed fragments. As a
 * FragmentStatePagerAdapter it can destroy off-screen pages while saving their state, and it calls
 * getItem again to create fresh instances when they return. The behavior flag from the constructor
 * goes straight to the superclass.
 */
package com.synorel.partner.fragment.fragmentAdapter;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.synorel.partner.fragment.FragmentCompeleted;
import com.synorel.partner.fragment.FragmentCurrentOrder;
import com.synorel.partner.fragment.FragmentDriverWaiting;
import com.synorel.partner.fragment.FragmentPickedUp;
import com.synorel.partner.fragment.FragmentPreparing;
import com.synorel.partner.fragment.FragmentWaitingForDriver;

public class OrderManageFragment extends FragmentStatePagerAdapter {
    /**
     * Page count reported to the pager; positions from 6 up reach the default branch, which
     * returns null.
     */
    int tabCount;
    private static final String TAG = "OrderManageFragment";
    Activity mActivity;
    Context mContext;

    public OrderManageFragment(FragmentManager fm, int behavior, int tabCount,
                               Activity activity, Context context) {
        super(fm, behavior);
        this.tabCount = tabCount;
        this.mActivity = activity;
        this.mContext = context;
    }

    @Override
    public Fragment getItem(int position) {
        // Each call constructs a new fragment and passes it the context and activity given at
        // construction.
        switch (position) {

            case 0:
                return new FragmentCurrentOrder(mContext, mActivity);
            case 1:
                return new FragmentPreparing(mContext, mActivity);
            case 2:
                return new FragmentWaitingForDriver(mContext, mActivity);
            case 3:
                return new FragmentDriverWaiting(mContext, mActivity);
            case 4:
                return new FragmentPickedUp(mContext, mActivity);
            case 5:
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
