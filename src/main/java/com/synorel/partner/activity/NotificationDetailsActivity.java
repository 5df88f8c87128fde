/*
 * Opens a screen that shows only the activity_notification_details layout, with no logic of its
 * own.
 */
package com.synorel.partner.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.synorel.partner.R;

public class NotificationDetailsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_details);
    }
}
