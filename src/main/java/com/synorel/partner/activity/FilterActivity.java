/*
 * Shows a filter screen with two tabs backed by a ViewPager. The first tab reads "Cuisines" when
 * the saved sector code is FOOD and "Brands" otherwise, and the second tab is always "Attributes".
 * The tabs and pages are kept in sync in both directions, and the adapter receives the tab count
 * and the sector code.
 */
package com.synorel.partner.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.synorel.partner.R;
import com.synorel.partner.fragment.fragmentAdapter.FragmentFilterAdapter;
import com.synorel.partner.utilities.Constants;
import com.synorel.partner.utilities.ExtenstionMethods;
import com.synorel.partner.utilities.MainUtilities;

public class FilterActivity extends BaseActivity {
    TabLayout tab;
    ViewPager viewPager;
    Button btn_apply;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MainUtilities.keepSceenOn(this);
        super.onCreate(savedInstanceState);

        FrameLayout content = findViewById(R.id.content_frame);
        getLayoutInflater().inflate(R.layout.activity_filter, content);
        initUi();
        String sectorCode = preferenceManager.getString(Constants.KEY_SECTOR_CODE);
        // An empty code, or any code other than FOOD, gives the Brands tab. Case is ignored, so
        // "food" also selects Cuisines.
        if (ExtenstionMethods.isNotEmptyString(sectorCode) && sectorCode.equalsIgnoreCase("FOOD")) {
            tab.addTab(tab.newTab().setText("Cuisines"));
        } else {
            tab.addTab(tab.newTab().setText("Brands"));
        }

        tab.addTab(tab.newTab().setText("Attributes"));
        tab.setTabGravity(TabLayout.GRAVITY_FILL);

        // The tab count is read only after both tabs are added, so the adapter is told there are 2
        // pages.
        final FragmentFilterAdapter adapter = new FragmentFilterAdapter(this, getSupportFragmentManager(), this, tab.getTabCount(), sectorCode);
        viewPager.setAdapter(adapter);
        // Swiping the pager moves the tab indicator, and the listener below moves the pager when a
        // tab is tapped; together these keep the two in step.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tab));
        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initUi() {
        tab = findViewById(R.id.tab);
        viewPager = findViewById(R.id.viewPager);
        btn_apply = findViewById(R.id.btn_apply);
    }
}
