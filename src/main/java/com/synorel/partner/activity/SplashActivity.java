/*
 * Decides where the app goes at launch. onCreate parses an optional JSON "message" extra into the
 * shared NOTIFICATION_OBJECT and then calls goNext. goNext checks connectivity off the main thread
 * and, when online with a stored token, asks the authentication service to validate it. A valid
 * token opens Main for the notified store, or otherwise opens Stores, while a saved online store
 * id may start a store lookup and status check that opens Main instead. A rejected or failed token
 * clears the saved credentials and opens Login, an update-required error shows a blocking update
 * dialog, and with no connectivity a non-cancelable dialog offers retry or exit.
 */
package com.synorel.partner.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.widget.TextView;

import com.google.gson.Gson;
import com.synorel.partner.R;
import com.synorel.partner.apiService.contracts.OnNetworkResponseListener;
import com.synorel.partner.apiService.implementation.AdvertiseService;
import com.synorel.partner.apiService.implementation.AuthenticationService;
import com.synorel.partner.apiService.implementation.StoreService;
import com.synorel.partner.model.NotificationObject;
import com.synorel.partner.model.Store;
import com.synorel.partner.utilities.Constants;
import com.synorel.partner.utilities.DeviceManagerUtil;
import com.synorel.partner.utilities.ExtenstionMethods;
import com.synorel.partner.utilities.LogUtil;
import com.synorel.partner.utilities.MainUtilities;
import com.synorel.partner.utilities.PermissionManager;

import java.util.List;

public class SplashActivity extends BaseMapActivity {

    private static final String TAG = "SplashActivity";

    /**
     * Overlay permission required for Marshmallow and above devices.
     */
    private static int REQUEST_OVERLAY_PERMISSION = 155;


    public int delayMillis = 2 * 1000;
    /**
     * When true, onResume reruns the connectivity and token flow; onCreate sets it to false.
     */
    boolean isCallAlwaysOnTop;
    /**
     * Set in onCreate. The first onRequestPermissionsResult after launch clears it and returns
     * without acting on that result.
     */
    boolean isInit;
    private AdvertiseService advertiseService;
    private PermissionManager permissionManager;
    private StoreService storeService;
    /**
     * Holds the no-internet dialog most recently built in goNext.
     */
    private AlertDialog alertDialog;
    private boolean isNotFirstTimeUser;
    /**
     * Kept in a field so onDestroy can dismiss the dialog if it is still showing.
     */
    private AlertDialog updateDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // to keep the screen on while the application is running.
        MainUtilities.keepSceenOn(SplashActivity.this);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        initCrashlytics();

        isCallAlwaysOnTop = false;

        // Used by goNext to test internet connectivity.
        permissionManager = new PermissionManager(this, this);

        TextView lbl_loading = findViewById(R.id.lbl_loading);

        lbl_loading.setTypeface(fontStyles.montserrat_reg);

        SplashActivity.this.activity = this;

        // The inherited authenticationService must be assigned here, before goNext calls
        // validateToken on it.
        authenticationService = new AuthenticationService(getApplicationContext());
        advertiseService = new AdvertiseService(getApplicationContext(), SplashActivity.this);
        storeService = new StoreService(getApplicationContext(), SplashActivity.this);

        isInit = true;

        LogUtil.e(TAG, "Device Name : " + DeviceManagerUtil.getDeviceName());

        // The launch intent may carry a push payload under "message". Its JSON becomes
        // NOTIFICATION_OBJECT, which the valid-token branch of goNext reads to choose the store to
        // open. A missing or empty value leaves NOTIFICATION_OBJECT unchanged.
        if (getIntent().getExtras() != null) {
            Log.e("intent", "not null");
            Object value = getIntent().getExtras().get("message");
            if (value != null) {
                Log.e("intent", "value not null");
                String message = value.toString();
                if (ExtenstionMethods.isNotEmptyString(message)) {
                    Log.e("intent", "value string not null");
                    NOTIFICATION_OBJECT = new Gson().fromJson(message, NotificationObject.class);
                } else {
                    Log.e("intent", "value string null");
                }
            } else {
                Log.e("intent", "value null");

            }
        } else {
            Log.e("intent", "null");
        }


        // Starts the routing; every later retry goes through this same call.
        checkPermissions();

    }

    /**
     * Shared entry for onCreate, the retry button, permission results and onResume. It only calls
     * goNext, so each caller restarts the whole connectivity and token check.
     */
    void checkPermissions() {
        goNext();
    }

    void goNext() {

        // The connectivity test runs in doInBackground, and every navigation or dialog decision
        // runs in onPostExecute on the main thread.
        new AsyncTask<Void, Void, Void>() {
            // Written on the worker thread and read in onPostExecute; AsyncTask makes the write
            // visible there.
            private boolean isOnline;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();

            }

            @Override
            protected Void doInBackground(Void... args) {
                // Done here rather than in onPostExecute so the check stays off the main thread.
                isOnline = permissionManager.isConnectedToInternet();

                return null;
            }

            @Override
            protected void onPostExecute(Void voids) {

                if (isOnline) {
                    String token = preferenceManager.getString(Constants.PREF_TOKEN);
                    // Logs only whether a token exists, never its value.
                    Log.e("bearer", ExtenstionMethods.isNotEmptyString(token) ? "token present" : "no token");
                    if (ExtenstionMethods.isNotEmptyString(token)) {
                        // Three outcomes follow: a Boolean verdict, a server error string, or a
                        // network error.
                        authenticationService.validateToken(token, new OnNetworkResponseListener<Boolean, String>() {
                            @Override
                            public void onSuccessResponse(Boolean object) {
                                if (object) {

                                    // A pending notification takes priority. Main opens directly
                                    // for the notified store and the Stores screen is skipped.
                                    if (NOTIFICATION_OBJECT != null) {

                                        Log.e("Spash", "obnuot null");

                                        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                                        intent.putExtra(Constants.BUNDLE_STORE_ID, NOTIFICATION_OBJECT.getStoreId());
                                        startActivity(intent);
                                        // Finishing keeps the back button from returning to the
                                        // splash screen.
                                        finish();

                                    } else {
                                        Log.e("Spash", "null ob ");

                                        // checkingForOnlineStore either finishes this activity at
                                        // once when no id is saved, or starts network calls whose
                                        // callbacks run later. Stores opens right after in both
                                        // cases, so a later online-status result may still open
                                        // Main on top of it.
                                        checkingForOnlineStore();
                                        mainUtilities.startActivityFinish(StoresActivity.class);

                                    }


                                } else {

                                    // A token reported invalid goes to Login without clearing the
                                    // saved preferences.
                                    mainUtilities.startActivityFinish(LoginActivity.class);

                                }
                            }

                            @Override
                            public void onErrorResponse(String error) {
                                Log.e("Error", "ee " + error);
                                if (ExtenstionMethods.isNotEmptyString(error)) {

                                    // Example: "[UPDATEREQUIRED]Please update" splits on
                                    // "UPDATEREQUIRED]" into ["[", "Please update"], so
                                    // messages[1] is the text after the prefix.
                                    if (error.startsWith("[UPDATEREQUIRED]")) {
                                        String[] messages = error.split("UPDATEREQUIRED]");
                                        showUpdateMessage(messages[1]);
                                    } else {
                                        // Any other server error drops the refresh token, default
                                        // location id and token, so the next launch takes the
                                        // no-token path straight to Login.
                                        preferenceManager.removePreference(Constants.PREF_REFRESH_TOKEN);
                                        preferenceManager.removePreference(Constants.PREF_DEFAULT_LOC_ID);
                                        preferenceManager.removePreference(Constants.PREF_TOKEN);
                                        mainUtilities.startActivityFinishAll(LoginActivity.class);
                                    }
                                } else {
                                    // A null or empty error is handled the same way as an
                                    // unrecognised one.
                                    preferenceManager.removePreference(Constants.PREF_REFRESH_TOKEN);
                                    preferenceManager.removePreference(Constants.PREF_DEFAULT_LOC_ID);
                                    preferenceManager.removePreference(Constants.PREF_TOKEN);
                                    mainUtilities.startActivityFinishAll(LoginActivity.class);
                                }
                            }

                            @Override
                            public void onNetworkErrorResponse(String error) {
                                // A network failure only shows a dialog. No navigation or retry
                                // happens, so the splash screen stays open.
                                dialogManager.show(activity, "Error", "Something went wrong");
                            }
                        });
                    } else {
                        // With no saved token there is nothing to validate, so Login opens
                        // directly.
                        mainUtilities.startActivityFinish(LoginActivity.class);
                    }
                } else {
                    // Internet Connection is missing..
                    // So build alert dialog warning regarding
                    // this and update the alertDialog
                    alertDialog = new AlertDialog.Builder(SplashActivity.this)
                            .setTitle(getString(R.string.noInternetTitle))
                            .setMessage(getString(R.string.noInternetMessage))
                            // If "Retry" button is clicked..
                            .setPositiveButton(getString(R.string.noInternetRetry),
                                    new DialogInterface.OnClickListener() {
                                        // Retry reruns the whole connectivity and token check from
                                        // the start.
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Dismiss the current dialog
                                            dialog.dismiss();

                                            // Validate..
                                            checkPermissions();
                                            Log.e(TAG, "no internet > retry");
                                        }
                                    })
                            .setCancelable(false)
                            .setNegativeButton(getString(R.string.permissionRequiredExit),
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Dismiss the current dialog
                                            dialog.dismiss();

                                            // Ends the whole process, not only this activity.
                                            System.exit(0);
                                        }
                                    })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                }
            }

        }.execute();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {

        // The first result delivered after onCreate is swallowed. Only later results reach the
        // branches below.
        if (isInit) {
            Log.e("permission", "returned");
            isInit = false;
            return;
        }

        if (requestCode == Constants.LOCATION_REQUEST) {

            // An empty grantResults, as with a cancelled request, counts as a denial and shows the
            // explanation dialog.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                checkPermissions();
            } else {
                Log.e("permission", "denied");
                // permission denied,Disable the
                // functionality that depends on this permission
                new AlertDialog.Builder(this).setTitle("Permission Required").setMessage("This permission is needed because of this and that").setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        checkPermissions();
                    }
                }).setNegativeButton("Exit", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).setIcon(android.R.drawable.ic_dialog_alert).show();
            }
        } else if (requestCode == REQUEST_OVERLAY_PERMISSION) {

            // Settings.canDrawOverlays exists only from API 23. On older devices this branch does
            // nothing except log.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.canDrawOverlays(this)) {
                    checkPermissions();
                } else {
                    // permission denied,Disable the
                    // functionality that depends on this permission
                    new AlertDialog.Builder(this).setTitle("Permission Required").setMessage("This permission is needed because of this and that").setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            checkPermissions();
                        }
                    }).setNegativeButton("Exit", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    }).setIcon(android.R.drawable.ic_dialog_alert).show();
                }
            }

            // Logged for every overlay result, whatever the branch above did.
            Log.e("permission", "else " + requestCode);
        }

    }


    /**
     * A non-empty saved online store id triggers a lookup of that store. Otherwise this screen
     * finishes; goNext opens Stores.
     */
    private void checkingForOnlineStore() {
        if (ExtenstionMethods.isNotEmptyString(preferenceManager.getString(Constants.PREF_ONLINE_STORE_ID))) {
            gotoOnlineStore(preferenceManager.getString(Constants.PREF_ONLINE_STORE_ID));
        } else {
            finish();
        }
    }

    /**
     * Fetches all stores and checks the first one whose id matches case-insensitively. No match, a
     * null list, or an error or network failure does nothing, so Stores, already opened by goNext,
     * remains.
     */
    private void gotoOnlineStore(String onlineStoreID) {
        storeService.getStores(new OnNetworkResponseListener<List<Store>, String>() {
            @Override
            public void onSuccessResponse(List<Store> object) {

                if (object != null) {

                    for (Store store : object) {
                        // The return stops the scan, so at most one status check starts.
                        if (store.getId().equalsIgnoreCase(onlineStoreID)) {
                            checkStoreIsOnline(store);
                            return;
                        }
                    }
                }
            }

            @Override
            public void onErrorResponse(String error) {

            }

            @Override
            public void onNetworkErrorResponse(String error) {

            }
        });
    }

    /**
     * Shows the server's update text with a single UPDATE button that sends the user to the store
     * listing.
     */
    private void showUpdateMessage(final String messages) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCancelable(true);
        builder.setTitle("Update Available");
        builder.setMessage(messages);
        builder.setPositiveButton("UPDATE", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                DeviceManagerUtil.redirectToStore(SplashActivity.this);
            }
        });

        updateDialog = builder.create();
        // Applied to the created dialog, this overrides the builder's setCancelable(true), so back
        // presses and outside taps don't close it.
        updateDialog.setCancelable(false);
        updateDialog.setCanceledOnTouchOutside(false);
        updateDialog.show();

    }

    /**
     * If the store reports online, Main opens with the store's id, banner, name and rating count,
     * and an empty cuisine. If offline, the saved id is reset (goNext opened Stores). Errors are only
     * logged.
     */
    private void checkStoreIsOnline(Store store) {

        // A true status opens Main for this store. False clears the saved id, and errors are only
        // logged.
        storeService.getStoreStatus(store.getId(), new OnNetworkResponseListener<Boolean, String>() {
            @Override
            public void onSuccessResponse(Boolean object) {


                if (object) {
                    Intent i = new Intent(SplashActivity.this, MainActivity.class);
                    i.putExtra(Constants.BUNDLE_STORE_ID, store.getId());
                    i.putExtra(Constants.BUNDLE_STORE_BANNER, store.getCoverUrl());
                    i.putExtra(Constants.BUNDLE_STORE_NAME, store.getName());
                    // The store model supplies no cuisine here, so an empty string is passed.
                    i.putExtra(Constants.BUNDLE_STORE_CUISINE, "");
                    i.putExtra(Constants.BUNDLE_RATING_COUNT, ExtenstionMethods.toString(store.getRatedCount().doubleValue()));

                    // Finishing before starting Main keeps the splash screen out of the back
                    // stack.
                    finish();
                    mainUtilities.startActivityExtra(i);
                } else {
                    // Clearing the id makes the next launch's checkingForOnlineStore skip the
                    // lookup and finish at once.
                    preferenceManager.setPreference(Constants.PREF_ONLINE_STORE_ID, "");
                    finish();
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

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Only reruns the flow when the flag is set; in the shown code onCreate leaves it false.
        if (isCallAlwaysOnTop) {
            checkPermissions();
        }

    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the update dialog from outliving its window when the activity is
        // destroyed.
        if (updateDialog != null) {
            updateDialog.dismiss();
        }

        super.onDestroy();
    }
}
