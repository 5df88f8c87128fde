/*
 * Sets up the home screen as three tabs (new order, preparing, ready) bound to a ViewPager, plus
 * an online/offline switch. onCreate inflates the layout into the base content frame, binds views
 * in initUi, adds the tabs, then builds FragmentHomeAdapter with the tab count, so the tabs must
 * exist before the adapter is made. Pager and tabs follow each other: a swipe selects the matching
 * tab, and a tab tap moves the pager.
 */
package com.synorel.partner.activity;

import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.synorel.partner.R;
import com.synorel.partner.fragment.fragmentAdapter.FragmentHomeAdapter;
import com.synorel.partner.utilities.Constants;
import com.synorel.partner.utilities.ExtenstionMethods;
import com.synorel.partner.utilities.MainUtilities;

public class HomeActivity extends BaseActivity {
    TabLayout tab;
    ViewPager viewPager;
    TextView lbl_status, lbl_statusType;
    SwitchCompat sw_onOff;
    ImageView img_status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MainUtilities.keepSceenOn(this);
        super.onCreate(savedInstanceState);
        FrameLayout frameLayout = findViewById(R.id.content_frame);
        getLayoutInflater().inflate(R.layout.activity_home, frameLayout);
        initUi();
        tab.addTab(tab.newTab().setText(ExtenstionMethods.getStringR(getApplicationContext(), R.string.new_order)));
        tab.addTab(tab.newTab().setText(ExtenstionMethods.getStringR(getApplicationContext(), R.string.preparing)));
        tab.addTab(tab.newTab().setText(ExtenstionMethods.getStringR(getApplicationContext(), R.string.ready)));
        // Flipping the switch changes only the status label and icon here; nothing is sent or
        // saved.
        sw_onOff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    lbl_statusType.setText(ExtenstionMethods.getStringR(getApplicationContext(), R.string.online));
                    img_status.setImageResource(R.drawable._online);
                } else {
                    lbl_statusType.setText(ExtenstionMethods.getStringR(getApplicationContext(), R.string.offline));
                    img_status.setImageResource(R.drawable._offline);
                }
            }
        });
        // tab.getTabCount() is 3 here because the three tabs were added above; building the
        // adapter before them would pass a smaller count.
        FragmentHomeAdapter fragmentHomeAdapter = new FragmentHomeAdapter(this, getSupportFragmentManager(), this, tab.getTabCount());
        viewPager.setAdapter(fragmentHomeAdapter);
        // Swipes select the matching tab; the tab listener below handles the other direction, tab
        // to page.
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

    /**
     * Binds the tab, pager and status views and sets the Montserrat fonts on the two status
     * labels, so it must run after the layout is inflated.
     */
    private void initUi() {
        tab = findViewById(R.id.tab);
        viewPager = findViewById(R.id.viewPager);
        lbl_status = findViewById(R.id.lbl_status);
        lbl_statusType = findViewById(R.id.lbl_statusType);
        sw_onOff = findViewById(R.id.sw_onOff);
        img_status = findViewById(R.id.img_status);


        lbl_statusType.setTypeface(fontStyles.montserrat_bold);
        lbl_status.setTypeface(fontStyles.montserrat_reg);
        String name = preferenceManager.getString(Constants.KEY_USERNAME);
        ExtenstionMethods.getStringR(getApplicationContext(), R.string.greeting);
        ExtenstionMethods.isNotEmptyString(name);
    }
}
