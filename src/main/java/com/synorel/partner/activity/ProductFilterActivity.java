package com.synorel.partner.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.synorel.partner.R;
import com.synorel.partner.fragment.fragmentAdapter.FragmentGrocFilter;

/**
 * Category filter of the grocery catalogue; picking a category reopens GroceryActivity with it.
 */
public class ProductFilterActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout content = findViewById(R.id.content_frame);
        getLayoutInflater().inflate(R.layout.activity_filter, content);
        TabLayout tab = findViewById(R.id.tab);
        ViewPager viewPager = findViewById(R.id.viewPager);
        // FragmentGrocFilter has a page only at position 0, so one tab.
        tab.addTab(tab.newTab().setText("Categories"));
        viewPager.setAdapter(new FragmentGrocFilter(this, getSupportFragmentManager(), this, tab.getTabCount()));
    }
}
