/*
 * Home screen after login. It inflates its layout into the base activity's content frame, shows
 * the stores list, and builds a three-item bottom bar that swaps stores, notifications and profile
 * fragments into one container. A local broadcast receiver, registered in onCreate and
 * unregistered in onDestroy, turns order-status push messages into a MainActivity launch with a
 * tab index, unless the app is already inside MainActivity. The static storesActivity reference is
 * set in onCreate and cleared in onPause, onStop and onDestroy.
 */
package com.synorel.partner.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.synorel.partner.R;
import com.synorel.partner.apiService.implementation.StoreService;
import com.synorel.partner.fragment.FragmentNotifcation;
import com.synorel.partner.fragment.FragmentStores;
import com.synorel.partner.fragment.ProfileFragment;
import com.synorel.partner.model.NotificationObject;
import com.synorel.partner.utilities.Constants;
import com.synorel.partner.utilities.ExtenstionMethods;
import com.synorel.partner.utilities.MainUtilities;
import com.vincent.bottomnavigationbar.BottomItem;
import com.vincent.bottomnavigationbar.BottomNavigationBar;

import java.util.ArrayList;
import java.util.List;

public class StoresActivity extends BaseActivity {
    /**
     * Non-null only from onCreate until the next onPause. Nothing sets it again on resume.
     */
    public static StoresActivity storesActivity;
    /**
     * Items are added in bottom-bar position order: 0 stores, 1 notifications, 2 profile.
     */
    private List<BottomItem> bottomItemList;
    private BottomNavigationBar bottomNavigationBar;
    private StoreService storeService;
    ImageView img_close;
    TextView lbl_userName;
    TextView lbl_welcome;

    // This is the handler that processes the broadcast intent
    protected BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        // Reads the notification JSON from the FCM_NOTIFICATION_OBJECT extra and maps its status
        // to a Main tab index. Nothing happens while this activity is finishing or while the app
        // is inside MainActivity.
        @Override
        public void onReceive(Context context, Intent intent) {
            // Extract data included in the Intent


            String message = intent.getExtras().getString(Constants.FCM_NOTIFICATION_OBJECT);

            NotificationObject notificationObject = new Gson().fromJson(message, NotificationObject.class);

            if (StoresActivity.this.isFinishing()) {
                Log.e("storeChalana", "main is null");

            } else {

                if (!isInMainActivity) {
                    Log.e("storeChalana", "not in main actvity");


                    // ENROUTE maps to 2, POB to 4, COMPLETE and ARRIVED to 5, and PREPARING and
                    // READY to 1. CANCELLED is only logged, and any other status is ignored.
                    switch (notificationObject.getStatus()) {
                        case "ENROUTE":
                            redirectToMainActivity(2, notificationObject.getStoreId());
                            break;
                        case "POB":
                            redirectToMainActivity(4, notificationObject.getStoreId());
                            break;
                        case "COMPLETE":
                        case "ARRIVED":
                            redirectToMainActivity(5, notificationObject.getStoreId());
                            break;

                        case "PREPARING":
                        case "READY":
                            redirectToMainActivity(1, notificationObject.getStoreId());
                            break;
                        case "CANCELLED":
                            Log.e("storeChalana", " Test>>>>>>>>>>>>>>>>>>>>>");
                            break;
                    }

                } else {
                    Log.e("storeChalana", "in main actvity");
                }
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        MainUtilities.keepSceenOn(StoresActivity.this);
        super.onCreate(savedInstanceState);
        storesActivity = this;

        // Listens only for the KEY_TITLE_MAIN action. The matching unregister is in onDestroy, so
        // the receiver stays active while this activity is paused or stopped.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, new IntentFilter(Constants.KEY_TITLE_MAIN));

        // The activity_home layout goes into the base layout's content frame, so the views looked
        // up below come from it.
        FrameLayout llBody = findViewById(R.id.content_frame);
        getLayoutInflater().inflate(R.layout.activity_home, llBody);
        lbl_userName = findViewById(R.id.lbl_userName);

        String userName = preferenceManager.getString(Constants.KEY_USERNAME);
        // An empty or missing username leaves the label's layout text as it is.
        if (ExtenstionMethods.isNotEmptyString(userName)) {
            lbl_userName.setText(userName);
        }

        currentContext = this;
        // The back button is hidden on this screen, although its click listener still finishes the
        // activity.
        img_back.setVisibility(View.GONE);
        activity = this;

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();
            }
        });

        storeService = new StoreService(getApplicationContext(), StoresActivity.this);

        header_top.setVisibility(View.GONE);
        img_close = findViewById(R.id.img_close);

        bottomNavigationBar = findViewById(R.id.bnb_drawable);
        FragmentTransaction fragTransaction = getSupportFragmentManager()
                .beginTransaction();
        // Shows the stores list at once, the same fragment that bottom-bar position 0 creates.
        FragmentStores fragmentStores = new FragmentStores(this.getApplicationContext(), this.activity);
        fragTransaction.replace(R.id.fragmentContainer, fragmentStores);
        fragTransaction.commit();

        initCrashlytics();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after onCreate has inflated the layout and assigned bottomNavigationBar.
        initBnbDrawableMode();
    }

    @Override
    protected void onPostResume() {
        Log.e("StoreActivity", "post Resume");

        currentContext = this;

        super.onPostResume();

    }

    private void initBnbDrawableMode() {
        bottomItemList = new ArrayList<>();

        // Each selection builds a new fragment and replaces the container, so switching tabs never
        // reuses an earlier fragment instance.
        bottomNavigationBar.addOnSelectedListener(new BottomNavigationBar.OnSelectedListener() {
            @Override
            public void OnSelected(int index, int position) {

                FragmentTransaction ft = getSupportFragmentManager()
                        .beginTransaction();
                // Positions follow the addItem order below; any position other than 0 to 2 changes
                // nothing.
                if (position == 0) {
                    FragmentStores fStores = new FragmentStores(getApplicationContext(), activity);
                    ft.replace(R.id.fragmentContainer, fStores);
                    ft.commit();


                } else if (position == 1) {
                    FragmentNotifcation fragmentNotifcation = new FragmentNotifcation(getApplicationContext(), activity);
                    ft.replace(R.id.fragmentContainer, fragmentNotifcation);
                    ft.commit();

                } else if (position == 2) {
                    ProfileFragment fProfile = new ProfileFragment(getApplicationContext(), activity);
                    ft.replace(R.id.fragmentContainer, fProfile);
                    ft.commit();
                }

            }
        });

        BottomItem bottomItem = new BottomItem();
        bottomItem.setMode(BottomItem.DRAWABLE_MODE);
        // getIdentifier looks up drawables by name at runtime and returns 0 when a name is
        // missing.
        bottomItem.setActiveIconResID(getResources().getIdentifier("home_active", "drawable", getApplicationInfo().packageName));
        bottomItem.setInactiveIconResID(getResources().getIdentifier("home_inactive", "drawable", getApplicationInfo().packageName));
        bottomNavigationBar.addItem(bottomItem);
        bottomItemList.add(bottomItem);

        BottomItem bottomItem1 = new BottomItem();
        bottomItem1.setMode(BottomItem.DRAWABLE_MODE);

        bottomItem1.setActiveIconResID(getResources().getIdentifier("notification_active", "drawable", getApplicationInfo().packageName));
        bottomItem1.setInactiveIconResID(getResources().getIdentifier("notification_inactive", "drawable", getApplicationInfo().packageName));

        bottomNavigationBar.addItem(bottomItem1);
        bottomItemList.add(bottomItem1);

        BottomItem bottomItem2 = new BottomItem();
        bottomItem2.setMode(BottomItem.DRAWABLE_MODE);

        bottomItem2.setActiveIconResID(getResources().getIdentifier("person_active", "drawable", getApplicationInfo().packageName));
        bottomItem2.setInactiveIconResID(getResources().getIdentifier("person_inactive", "drawable", getApplicationInfo().packageName));

        bottomNavigationBar.addItem(bottomItem2);
        bottomItemList.add(bottomItem2);


        // The items must all be added before initialize; position 0 is then marked selected.
        bottomNavigationBar.initialize();
        bottomNavigationBar.setSelectedPosition(0);

    }

    @Override
    protected void onPause() {


        // Cleared on pause so other code sees null once this screen is no longer in the
        // foreground.
        storesActivity = null;
        super.onPause();
    }


    @Override
    protected void onStop() {
        storesActivity = null;
        super.onStop();
    }


    @Override
    protected void onDestroy() {
        storesActivity = null;
        // Pairs with the registration in onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onDestroy();

    }

    /**
     * Starts Main with the store id and the tab index as a string, e.g. 2 becomes "2". Both the
     * null and the non-null MainActivity branches do this, and nothing happens while the app is
     * inside MainActivity.
     */
    private void redirectToMainActivity(int selectIndex, String storeID) {

        if (MainActivity.mainActivity == null) {
            Log.e("storeChalana", "main is null");

            Intent mainIntent = new Intent(StoresActivity.this, MainActivity.class);
            mainIntent.putExtra(Constants.BUNDLE_STORE_ID, storeID);
            mainIntent.putExtra("selectIndex", selectIndex + "");
            startActivity(mainIntent);

        } else if (isInMainActivity) {

            Log.e("storeChalana", "in main");

        } else {
            Log.e("storeChalana", "main is not null");

            Intent mainIntent = new Intent(StoresActivity.this, MainActivity.class);
            mainIntent.putExtra(Constants.BUNDLE_STORE_ID, storeID);
            mainIntent.putExtra("selectIndex", selectIndex + "");
            startActivity(mainIntent);

        }
    }
}
