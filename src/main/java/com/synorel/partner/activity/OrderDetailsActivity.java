/*
 * Opens a screen with the activity_order_details layout, calling MainUtilities.keepSceenOn before
 * setting it up.
 */
package com.synorel.partner.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.synorel.partner.R;
import com.synorel.partner.utilities.MainUtilities;

public class OrderDetailsActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MainUtilities.keepSceenOn(this);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
    }
}
