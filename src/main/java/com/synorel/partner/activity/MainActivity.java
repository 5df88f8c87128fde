/*
 * Shows one store's orders in tabs, with a switch that sets the store online or offline and a
 * drawer menu that opens other screens or logs out. onCreate reads the store id from the launch
 * intent, then asks StoreService for the store's info, which builds the tabs through setTab, and
 * for its status, which sets the switch. Static fields (storeId, SELECTED_TAB, tabLayout,
 * mainActivity, the progress dialog) let the static switchTab act on the live instance. A local
 * broadcast receiver, active between onStart and onStop, maps order-status notifications to tab
 * indices and passes them to switchTab, which selects or refreshes a tab here or reopens this
 * screen for another store.
 */
package com.synorel.partner.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.synorel.partner.R;
import com.synorel.partner.apiService.contracts.OnNetworkResponseListener;
import com.synorel.partner.apiService.implementation.StoreService;
import com.synorel.partner.fragment.fragmentAdapter.OrderManageFragment;
import com.synorel.partner.fragment.fragmentAdapter.OrderManageMarketFragment;
import com.synorel.partner.model.NotificationObject;
import com.synorel.partner.model.SectorObject;
import com.synorel.partner.utilities.Constants;
import com.synorel.partner.utilities.DeviceManagerUtil;
import com.synorel.partner.utilities.ExtenstionMethods;
import com.synorel.partner.utilities.MainUtilities;

/**
 * Registered as both tab listener and navigation listener; the three tab callbacks of this class
 * are empty, so tab changes are handled by the anonymous listener added in setTab.
 */
public class MainActivity extends BaseActivity implements TabLayout.OnTabSelectedListener,
        NavigationView.OnNavigationItemSelectedListener {
    //Variables
    private static final String TAG = "MainActivity";
    /**
     * Index of the selected tab, read by the static switchTab; setTab resets it to 0 and its tab
     * listener updates it, so it stays 0 until tabs exist.
     */
    private static int SELECTED_TAB;
    ImageView img_status;
    TextView lbl_status, lbl_statusType;
    SwitchCompat sw_onOff;

    /**
     * Static so switchTab can compare a notification's store id with the store on screen; it takes
     * the launch intent's value in onCreate.
     */
    static String storeId;
    String rating, deliveryTime, storeName, storeCuisine, storeBanner;

    //Progress
    private static Dialog mProgressDialog;

    //Nav Drawer
    private DrawerLayout drawer;
    private TextView navUsername, navContact;
    /**
     * Static handle used by switchTab to start a replacement screen. Assigned in onCreate and
     * onResume, and cleared in onPause, onStop and onDestroy.
     */
    public static MainActivity mainActivity;

    //Services
    private StoreService storeService;

    //View Pager
    private static TabLayout tabLayout;
    private ViewPager viewPager;
    private Toolbar toolbar;

    /**
     * Assigned only for stores that are not market places; the pager shows whichever adapter
     * setTab set last.
     */
    private static OrderManageFragment adapter;

    private OrderManageMarketFragment adapterMarketPlace;

    /**
     * One-shot flag: set just before the switch is flipped back after a failed status update, so
     * the listener skips that programmatic change instead of sending another update.
     */
    private boolean isApiFailed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //Prevent from sleep

        MainUtilities.keepSceenOn(this);
        super.onCreate(savedInstanceState);

        //region Progress Loader
        FrameLayout contentFrameLayout = findViewById(R.id.content_frame);
        // content_frame is looked up before any setContentView in this class, so it must come from
        // the layout in place after super.onCreate; every later findViewById relies on
        // activity_main_load being inflated into it.
        getLayoutInflater().inflate(R.layout.activity_main_load, contentFrameLayout);
        // The dialog cannot be cancelled by touch or back, so it closes only through
        // showProgressDialog(false); it is static, so each new instance replaces the previous one.
        mProgressDialog = new Dialog(this, R.style.DialogTheme);
        mProgressDialog.setContentView(R.layout.progress_layout);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setCancelable(false);
        //endregion

        //Declared Activity
        currentContext = this;

        storeId = "";

        isInMainActivity = true;

        mainActivity = this;
        // Only on devices that DeviceManagerUtil reports as Sunmi is a back callback added, bound
        // to this activity's lifecycle; because it disables itself, it acts at most once.
        if (DeviceManagerUtil.isSunmiDevice(this)) {
            //Override back pressed
            OnBackPressedCallback onBackPressedCallback =
                    new OnBackPressedCallback(true /* enabled by default */) {
                        @Override
                        public void handleOnBackPressed() {
                            //Handle the back event; disabled first so the parent's fallback, not this callback, handles it
                            setEnabled(false);
                            MainActivity.super.onBackPressed();
                        }
                    };
            getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);
        }

        if (getIntent().getExtras() != null) {
            Log.e("INTENT", "nto nulllll");
        } else {
            Log.e("INTENT", "null---------------------");
        }

        //Get Intent Values
        storeId = mainUtilities.GetExtraFromBundle(Constants.BUNDLE_STORE_ID);
        // The id is saved under PREF_CURRENT_STORE before any request, so the preference is set
        // even if the store info call fails.
        preferenceManager.setPreference(Constants.PREF_CURRENT_STORE, storeId);
        storeBanner = mainUtilities.GetExtraFromBundle(Constants.BUNDLE_STORE_BANNER);
        storeName = mainUtilities.GetExtraFromBundle(Constants.BUNDLE_STORE_NAME);
        storeCuisine = mainUtilities.GetExtraFromBundle(Constants.BUNDLE_STORE_CUISINE);
        deliveryTime = mainUtilities.GetExtraFromBundle(Constants.BUNDLE_STORE_DELIVERY_TIME);
        rating = mainUtilities.GetExtraFromBundle(Constants.BUNDLE_RATING);
        storeService = new StoreService(getApplicationContext(), this);
        activity = MainActivity.this;
        lbl_status = findViewById(R.id.lbl_status);
        lbl_statusType = findViewById(R.id.lbl_statusType);
        sw_onOff = findViewById(R.id.sw_onOff);
        img_status = findViewById(R.id.img_status);
        drawer = findViewById(R.id.drawer_layout);
        tabLayout = findViewById(R.id.tabLayout);

        initCrashlytics();
        //Toggle store online/offline, skipping the change made when reverting a failed update
        sw_onOff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Example: the user turns the store on, the update fails, updateStoreStatus sets
                // the flag and calls setChecked(false); that fires this listener with false, which
                // clears the flag and sends nothing.
                if (isApiFailed) {
                    isApiFailed = false;
                } else {
                    updateStoreStatus(storeId, isChecked);
                }
            }
        });

        viewPager = findViewById(R.id.pager);

        toolbar = findViewById(R.id.toolbar);

        // On success, the response replaces the intent's banner, name and rating, and clears
        // cuisine and delivery time; errors are only logged, so no tabs are built then.
        storeService.getStoreInfo(storeId, new OnNetworkResponseListener<SectorObject, String>() {
            @Override
            public void onSuccessResponse(SectorObject response) {
                Log.e("StoreInfo", "res ok");
                if (response != null) {
                    storeBanner = response.getCoverUrl();
                    storeName = response.getName();
                    storeCuisine = "";
                    deliveryTime = "";
                    rating = "" + response.getRating();
                    toolbar.setTitle(storeName);
                    boolean marketPlace = false;
                    // A null market-place value counts as false and gives the six-tab layout.
                    if (response.getMarketPlace() != null) {
                        marketPlace = response.getMarketPlace();
                    }
                    setTab(marketPlace);
                    Log.e("StoreInfo", "res not null");
                } else {
                    Log.e("StoreInfo", "res null");

                }
            }

            @Override
            public void onErrorResponse(String error) {
                Log.e("StoreInfo", "res error 1 " + error);
            }

            @Override
            public void onNetworkErrorResponse(String error) {
                Log.e("StoreInfo", "res error 2 " + error);
            }
        });


        // selectIndex arrives as a string, as switchTab puts it. Tabs appear only after the store
        // info response: a tab that is not there when the delayed task runs is not selected.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().getString("selectIndex") != null) {
                Log.e("MainActivity", "Select Index found : " + getIntent().getExtras().getString("selectIndex"));
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //Select the requested tab after 1000ms
                        MainActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                TabLayout.Tab tab = tabLayout.getTabAt(Integer.parseInt(getIntent().getExtras().getString("selectIndex")));
                                if (tab != null) tab.select();
                            }
                        });

                    }
                }, 1000);
            } else {
                Log.e("MainActivity", "Select Index not found");
            }
        } else {
            Log.e("MainActivity", "empty bundle");
        }


        //region Nave Drawer
        drawer = findViewById(R.id.drawer_layout);
        // Sets the intent's store name for now; the store info response may replace the title
        // later.
        toolbar.setTitle(storeName);
        setSupportActionBar(toolbar);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        View header = navigationView.getHeaderView(0);
        navUsername = header.findViewById(R.id.navHeader);
        navContact = header.findViewById(R.id.navFooter);
        TextView app_version = navigationView.findViewById(R.id.text_app_version);
        // The version shown in the drawer is a fixed literal, not read from the package.
        app_version.setText(getString(R.string.label_version, "1.4.2"));

        // The drawer header uses the intent's store name as it is now; the store info response
        // does not update it.
        if (ExtenstionMethods.isNotEmptyString(storeName)) {
            navUsername.setText(storeName);
        } else {
            navUsername.setVisibility(View.GONE);
        }

        if (ExtenstionMethods.isNotEmptyString(preferenceManager.getString(Constants.KEY_CONTACT))) {
            navContact.setText(preferenceManager.getString(Constants.KEY_CONTACT));
        } else {
            navContact.setVisibility(View.GONE);
        }
        //endregion

        //region Get Store status(Online or Offline)
        Log.e("Check Online Status", "Check");
        // The stored status sets the switch; setChecked fires the switch listener only when the
        // checked state actually changes.
        storeService.getStoreStatus(storeId, new OnNetworkResponseListener<Boolean, String>() {
            @Override
            public void onSuccessResponse(Boolean response) {
                if (response) {
                    sw_onOff.setChecked(true);
                } else {
                    sw_onOff.setChecked(false);
                }
            }

            @Override
            public void onErrorResponse(String error) {
                Log.e("Check Online ERROR>>>>", "" + error);
            }

            @Override
            public void onNetworkErrorResponse(String error) {
                Log.e("Check Online ERROR>>>>", "" + error);
            }
        });
        //endregion
    }

    /**
     * Rebuilds the tabs and pager adapter for the store type; called from the store info response,
     * so the tab count is known only after that request succeeds.
     */
    public void setTab(boolean marketPlace) {
        tabLayout.removeAllTabs();
        // The first tab added is selected before the listener below can record it.
        SELECTED_TAB = 0;
        // Market places get three tabs (indices 0 to 2); other stores get six (0 to 5). Status
        // indices from the receiver above 2 then have no tab in the market-place layout.
        if (marketPlace) {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            tabLayout.addTab(tabLayout.newTab().setText("New Order"));
            tabLayout.addTab(tabLayout.newTab().setText("Preparing"));
            tabLayout.addTab(tabLayout.newTab().setText("Completed"));
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
            // The adapter gets the tab count just added, so its page count matches the tabs.
            adapterMarketPlace = new OrderManageMarketFragment
                    (getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, tabLayout.getTabCount(), activity, getApplicationContext());

            viewPager.setAdapter(adapterMarketPlace);
        } else {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            tabLayout.addTab(tabLayout.newTab().setText("New Order"));
            tabLayout.addTab(tabLayout.newTab().setText("Preparing"));
            tabLayout.addTab(tabLayout.newTab().setText("Waiting for driver"));
            tabLayout.addTab(tabLayout.newTab().setText("Waiting driver"));
            tabLayout.addTab(tabLayout.newTab().setText("Picked Up"));
            tabLayout.addTab(tabLayout.newTab().setText("Completed"));
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
            adapter = new OrderManageFragment
                    (getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, tabLayout.getTabCount(), activity, getApplicationContext());

            viewPager.setAdapter(adapter);
        }
        //ViewPager and TabLayout settings
        tabLayout.setOnTabSelectedListener(this);
        // Keeps the selected tab in step when the user swipes the pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // Tapping a tab moves the pager to that page and records its index in SELECTED_TAB for
        // switchTab.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                SELECTED_TAB = tab.getPosition();
                Log.e("Morgan", "Tab changed = " + tab.getPosition());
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
     * show/hide progress dialog
     *
     * @param show if true display the progress dialog, if false hide it.
     */
    public static void showProgressDialog(boolean show) {
        // Needs onCreate to have created the dialog first; showing checks isShowing to avoid a
        // second show, and hiding calls dismiss whether or not the dialog is shown.
        if (show) {
            if (!mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }
        } else {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Example: a READY notification for the current store calls switchTab(1, id); if SELECTED_TAB
     * is 1, page 1 reloads, otherwise tab 1 is selected after one second. For another store, this
     * screen is reopened for that store.
     */
    public static void switchTab(int position, String srId) {
        Log.e("MainActivity", "call switch Tab " + position);
        if (srId.equals(storeId)) {
            if (SELECTED_TAB == position) {
                //refresh current fragment
                refreshCurrentFragment(position);
            } else {
                //select target Tab
                final Handler handler = new Handler();
                // The Handler is created on the calling thread's looper, and the selection runs
                // 1000 ms later; getTabAt gives null for an index with no tab, so nothing is
                // selected then.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        TabLayout.Tab tab = tabLayout.getTabAt(position);
                        if (tab != null) tab.select();
                    }
                }, 1000);

            }
        } else {
            //redirect to the other store page
            Log.e("main", "restart main");
            // Uses the static mainActivity handle, which is set only while an instance is resumed.
            Intent intent = new Intent(mainActivity, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(Constants.BUNDLE_STORE_ID, srId);
            // The index is sent as a string because onCreate reads selectIndex with getString and
            // parses it.
            intent.putExtra("selectIndex", "" + position);
            mainActivity.startActivity(intent);
            mainActivity.finish();
        }
    }

    /**
     * instantiateItem on a FragmentStatePagerAdapter returns the page's existing fragment if it
     * has one, else creates it; the cast needs every page to extend FragmentBase.
     */
    private static void refreshCurrentFragment(int position) {
        ((com.synorel.partner.fragment.FragmentBase) mainActivity.viewPager.getAdapter().instantiateItem(mainActivity.viewPager, position)).refreshItems();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    /**
     * onback pressed
     */
    @Override
    public void onBackPressed() {
        // An open drawer takes the first back press; otherwise the screen finishes.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            finish();
            super.onBackPressed();
        }
    }

    /**
     * react on item clicked
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        switch (item.getItemId()) {
            // Opens the store screen with its details; the target activity depends on the saved
            // sector code.
            case R.id.nav_chat:

                Intent intentChat;

                // Compares the saved sector code, ignoring case, with the food string resource: a
                // match opens IndividualStoreActivity, anything else opens GroceryActivity.
                if (preferenceManager.getString(Constants.KEY_SECTOR_CODE).equalsIgnoreCase(ExtenstionMethods.getStringR(getApplicationContext(), R.string.food))) {
                    intentChat = new Intent(getApplicationContext(), IndividualStoreActivity.class);
                    //Add extras to Intent
                    intentChat.putExtra(Constants.BUNDLE_STORE_ID, storeId);
                    intentChat.putExtra(Constants.BUNDLE_STORE_BANNER, storeBanner);
                    intentChat.putExtra(Constants.BUNDLE_STORE_NAME, storeName);
                    intentChat.putExtra(Constants.BUNDLE_STORE_CUISINE, storeCuisine);
                } else {
                    intentChat = new Intent(getApplicationContext(), GroceryActivity.class);

                    //Add extras to Intent
                    intentChat.putExtra(Constants.BUNDLE_STORE_ID, storeId);
                    intentChat.putExtra(Constants.BUNDLE_STORE_BANNER, storeBanner);
                    intentChat.putExtra(Constants.BUNDLE_STORE_NAME, storeName);
                    intentChat.putExtra(Constants.BUNDLE_STORE_CUISINE, storeCuisine);
                    // Only the grocery screen receives the rating.
                    intentChat.putExtra(Constants.BUNDLE_RATING, rating);
                }
                //Start Activity with Extras
                mainUtilities.startActivityExtra(intentChat);


                break;
            case R.id.nav_message:
                // Opens the stores list and finishes all other activities.
                mainUtilities.startActivityFinishAll(StoresActivity.class);
                break;
            case R.id.nav_send:
                showProgressDialog(true);
                // Only after the server confirms logout are tokens cleared and the login screen
                // opened; on either error the dialog just closes and the session stays.
                authenticationService.logout(new OnNetworkResponseListener<String, String>() {
                    @Override
                    public void onSuccessResponse(String response) {
                        //Hide Progress Dialog
                        showProgressDialog(false);
                        //region Remove Shared Preferences
                        Log.e("<<<<< Jordan 3", " Click");
                        // Removes the refresh token, default location id and access token from
                        // preferences.
                        preferenceManager.removePreference(Constants.PREF_REFRESH_TOKEN);
                        preferenceManager.removePreference(Constants.PREF_DEFAULT_LOC_ID);
                        preferenceManager.removePreference(Constants.PREF_TOKEN);
                        //endregion
                        //Switch to login activity and finish all activities
                        mainUtilities.startActivityFinishAll(LoginActivity.class);
                        // Stops FCM delivery for the "Vendor" topic on this device.
                        FirebaseMessaging.getInstance().unsubscribeFromTopic("Vendor");

                    }

                    @Override
                    public void onErrorResponse(String response) {
                        showProgressDialog(false);
                        Log.e("<<<<< Jordan 3", " onError " + response);

                    }

                    @Override
                    public void onNetworkErrorResponse(String response) {
                        showProgressDialog(false);
                        Log.e("<<<<< Jordan 3", " onError 2 " + response);

                    }
                });

                break;
        }
        // Runs for every menu item, including ids not handled above; returning true shows the item
        // as selected.
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }


    /**
     * update Store Status(Online, Offline)
     */
    private void updateStoreStatus(final String storeId, final boolean isChecked) {
        // Sends the new status and updates the label, icon and online-store preference on success;
        // on failure it flips the switch back using isApiFailed so the listener sends nothing.
        showProgressDialog(true);
        // Cleared before each request so a stale flag cannot swallow the next user toggle.
        isApiFailed = false;
        storeService.updateStoreStatus(storeId, isChecked, new OnNetworkResponseListener<String, String>() {
            @Override
            public void onSuccessResponse(String response) {
                showProgressDialog(false);
                // A null response counts as failure: the switch is flipped back and the label
                // shows offline.
                if (response != null) {
                    if (isChecked) {
                        lbl_statusType.setText(ExtenstionMethods.getStringR(getApplicationContext(), R.string.online));
                        img_status.setImageResource(R.drawable._online);
                        // Stores this store's id as the online store when going online, and an
                        // empty value when going offline.
                        preferenceManager.setPreference(Constants.PREF_ONLINE_STORE_ID, storeId);
                    } else {
                        lbl_statusType.setText(ExtenstionMethods.getStringR(getApplicationContext(), R.string.offline));
                        img_status.setImageResource(R.drawable._offline);
                        preferenceManager.setPreference(Constants.PREF_ONLINE_STORE_ID, "");
                    }
                } else {
                    Log.e("Error", "1");
                    isApiFailed = true;
                    // The flag must be set before setChecked, because setChecked fires the
                    // listener synchronously.
                    sw_onOff.setChecked(!isChecked);
                    Toast.makeText(MainActivity.this, "Failed", Toast.LENGTH_SHORT).show();
                    lbl_statusType.setText(ExtenstionMethods.getStringR(getApplicationContext(), R.string.offline));
                    img_status.setImageResource(R.drawable._offline);
                }
            }

            @Override
            public void onErrorResponse(String error) {
                showProgressDialog(false);
                Log.e("Error", "2");
                isApiFailed = true;
                Toast.makeText(MainActivity.this, "Failed", Toast.LENGTH_SHORT).show();
                // On error, the label and icon return to the state before the attempt: a failed
                // attempt to go offline shows online again, and the reverse.
                if (!isChecked) {
                    lbl_statusType.setText(ExtenstionMethods.getStringR(getApplicationContext(), R.string.online));
                    img_status.setImageResource(R.drawable._online);
                } else {
                    lbl_statusType.setText(ExtenstionMethods.getStringR(getApplicationContext(), R.string.offline));
                    img_status.setImageResource(R.drawable._offline);
                }
                sw_onOff.setChecked(!isChecked);
            }

            @Override
            public void onNetworkErrorResponse(String response) {
                showProgressDialog(false);
                Log.e("Error", "3");
                isApiFailed = true;
                Toast.makeText(MainActivity.this, "Check your internet connection !", Toast.LENGTH_SHORT).show();
                if (!isChecked) {
                    lbl_statusType.setText(ExtenstionMethods.getStringR(getApplicationContext(), R.string.online));
                    img_status.setImageResource(R.drawable._online);
                } else {
                    lbl_statusType.setText(ExtenstionMethods.getStringR(getApplicationContext(), R.string.offline));
                    img_status.setImageResource(R.drawable._offline);
                }
                sw_onOff.setChecked(!isChecked);
            }
        });
    }

    /**
     * onDestroy state
     */
    @Override
    protected void onDestroy() {
        // Unregistering here again after onStop finds nothing left to remove, since
        // LocalBroadcastManager ignores unknown receivers.
        showProgressDialog(false);
        isInMainActivity = false;
        mainActivity = null;
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }

    /**
     * onStop state
     */
    @Override
    protected void onStop() {
        // The receiver stops once the screen is no longer visible, so notifications that arrive
        // while it is stopped do not switch tabs.
        showProgressDialog(false);
        mainActivity = null;
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onStop();
    }

    /**
     * onStart state
     */
    @Override
    protected void onStart() {
        super.onStart();
        // Listens only for local broadcasts whose action is Constants.KEY_TITLE_MAIN.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                new IntentFilter(Constants.KEY_TITLE_MAIN));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restores the static handle that onPause cleared, so switchTab can use this instance
        // again.
        mainActivity = this;
    }

    /**
     * onPause state
     */
    @Override
    protected void onPause() {
        showProgressDialog(false);
        // From here until onResume, switchTab cannot use the handle for a refresh or for
        // restarting the screen.
        mainActivity = null;
        Log.e("MainActivity", "onPause");
        super.onPause();
    }

    /**
     * Fragment broadcast receiver
     */
    protected BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The notification arrives as JSON under FCM_NOTIFICATION_OBJECT and is turned into a
            // NotificationObject by Gson.
            String extras = intent.getExtras().getString(Constants.FCM_NOTIFICATION_OBJECT);
            //switch to the tab matching the order status
            NotificationObject notificationObject = new Gson().fromJson(extras, NotificationObject.class);
            Log.e("Status >> ", "" + notificationObject.getStatus());
            // Maps status to tab: READY and PREPARING to 1, ENROUTE to 2, POB to 4, ARRIVED and
            // COMPLETE to 5. Each case acts only while isInMainActivity is true.
            switch (notificationObject.getStatus()) {
                case "ENROUTE":
                    if (isInMainActivity) {
                        // refresh to the particular ENROUTE orders Tab
                        switchTab(2, notificationObject.getStoreId());
                    }
                    break;
                case "ARRIVED":
                    if (isInMainActivity) {
                        // refresh to the particular ARRIVED orders Tab
                        switchTab(5, notificationObject.getStoreId());
                    }
                    break;
                case "POB":
                    if (isInMainActivity) {
                        // refresh to the particular POB orders Tab
                        switchTab(4, notificationObject.getStoreId());
                    }
                    break;
                case "READY":
                    if (isInMainActivity) {
                        // refresh to the particular Ready orders Tab
                        switchTab(1, notificationObject.getStoreId());
                    }
                    break;
                case "COMPLETE":
                    if (isInMainActivity) {
                        // refresh to the particular completed orders Tab
                        switchTab(5, notificationObject.getStoreId());
                    }
                    break;
                case "PREPARING":
                    if (isInMainActivity) {
                        // refresh to the particular Preparing orders Tab
                        switchTab(1, notificationObject.getStoreId());
                    }
                    break;
                // Any other status is ignored.
                default:
                    break;
            }
        }
    };
}
