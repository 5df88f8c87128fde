/*
 * Shared base screen for partner activities. onCreate inflates the common layout, builds helper
 * services, wires the header buttons and registers a local receiver that turns incoming order
 * notifications into accept/reject or cancellation popups. A connectivity receiver is registered
 * in onStart/onResume and removed in onPause; its listener plays a looping alarm and, while a
 * context is set, shows a blocking dialog when the network drops. The static fields (context,
 * mediaPlayer, noInternetDialog, the receiver and its registration flag) are shared by every
 * instance, so whichever activity is in front works on the same ones. At start-up the FCM token is
 * fetched and either sent as an update or used to register the device.
 */
package com.synorel.partner.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.synorel.partner.R;
import com.synorel.partner.apiService.contracts.OnNetworkResponseListener;
import com.synorel.partner.apiService.implementation.AuthenticationService;
import com.synorel.partner.apiService.implementation.StoreService;
import com.synorel.partner.database.LocalDatabase;
import com.synorel.partner.listeners.OnNetworkChangeListener;
import com.synorel.partner.model.NotificationObject;
import com.synorel.partner.receivers.NetworkChangeReceiver;
import com.synorel.partner.utilities.Constants;
import com.synorel.partner.utilities.DialogManager;
import com.synorel.partner.utilities.ErrorHandler;
import com.synorel.partner.utilities.ExtenstionMethods;
import com.synorel.partner.utilities.FontStyles;
import com.synorel.partner.utilities.MainUtilities;
import com.synorel.partner.utilities.PermissionManager;
import com.synorel.partner.utilities.PreferenceManager;
import com.synorel.partner.utilities.sunmiutils.SunmiPrintHelper;
import com.synorel.partner.view_models.OrderViewModel;

public class BaseActivity extends AppCompatActivity {
    /**
     * Read when an order is accepted: if it is true and MainActivity.mainActivity exists, the tab
     * is switched in place instead of starting a new MainActivity.
     */
    public static boolean isInMainActivity = false;
    private static final String TAG = "BaseActivity";
    /**
     * Static, so one registration is shared across all instances; registerReceivers checks it to
     * avoid registering twice, and unregisterReceivers clears it.
     */
    private static boolean isNetworkListenerRegistered;
    private static NetworkChangeReceiver networkChangeReceiver;
    private static OnNetworkChangeListener<Boolean> listener;
    /**
     * Activity currently in front. It is set in onCreate, onStart and onResume and cleared in
     * unregisterReceivers (onPause), and also in onStop when a no-internet dialog exists;
     * notifyNoInternet builds its dialog only while this is non-null.
     */
    private static Context context;
    /**
     * Looping alarm player created by notifyNoInternet and released by stopNoInternetAlarm;
     * static, so any instance can stop an alarm another one started.
     */
    private static MediaPlayer mediaPlayer;
    private static Dialog noInternetDialog;
    public static NotificationObject NOTIFICATION_OBJECT;
    /**
     * Parent context for the order popups built in showNotifyDialog and showCancelDialog.
     */
    protected static Context currentContext;

    protected String[] requiredPermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.INTERNET,

    };

    protected PermissionManager permissionManager;
    protected DialogManager dialogManager;
    protected PreferenceManager preferenceManager;
    protected FontStyles fontStyles;
    protected MainUtilities mainUtilities;
    protected StoreService storeService;
    protected AuthenticationService authenticationService;
    protected LocalDatabase localDatabase;
    protected OrderViewModel orderViewModel;


    protected AppCompatButton b_cart;
    protected View header_top, header_top_main, cart_layout;
    protected TextView lbl_header;
    protected ImageView img_back;
    protected CardView cv_topBar;
    protected LinearLayout ll_logout,ll_prmoo;
    protected TextView lbl_userName;
    private Dialog progressDialog;

    protected Activity activity;

    protected Ringtone ringtone;
    private Vibrator vibrator;
    /**
     * Single slot for the current order popup; each new notify or cancel popup dismisses the
     * previous one first, so only the latest stays on screen.
     */
    private AlertDialog alertDialog;


    /**
     * Handles local broadcasts for Constants.KEY_TITLE_MAIN, whose extra holds the notification as
     * JSON parsed with Gson. Status PENDING opens the accept/reject popup and CANCELLED the
     * cancellation popup; other statuses are ignored. Nothing is shown while the activity is
     * finishing, so no popup is attached to a closing window.
     */
    protected BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            Log.e("BaseActivity ", "Notification received");
            String notificationData = intent.getExtras().getString(Constants.FCM_NOTIFICATION_OBJECT);
            Gson gson = new Gson();

            NotificationObject notificationObject = gson.fromJson(notificationData, NotificationObject.class);
if(!isFinishing())
{
    switch (notificationObject.getStatus()) {
        case "PENDING":
            Log.e("<<<<<<<<<Testing: ", " Test>>>>>>>>>>>>>>>>>>>>>>");
            showNotifyDialog(notificationObject);
            break;
        case "CANCELLED":
            Log.e("<<<<Shpw Cancelled: ", " Test>>>>>>>>>>>>>>>>>>>>>");
            showCancelDialog(notificationObject);
            break;
    }
}

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        Log.e("BaseActivity ", "called Base Activity");
        // Registered before super.onCreate and removed only in onDestroy, so order notifications
        // still reach this screen while it is paused or stopped.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, new IntentFilter(Constants.KEY_TITLE_MAIN));

        MainUtilities.keepSceenOn(BaseActivity.this);
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_main);
        // initConfig must run before initBaseUi and the click listeners below, since they use
        // preferenceManager, authenticationService and mainUtilities created there.
        initConfig();
        initBaseUi();

        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // Builds an android.resource URI pointing at the raw timer sound, so RingtoneManager can
        // play it as the new-order alert.
        Uri uri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + getApplicationContext().getPackageName() + "/" + R.raw.timer);
        ringtone = RingtoneManager.getRingtone(getApplicationContext(), uri);

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();

            }
        });
        preferenceManager.getString(Constants.PREF_TOKEN);
        ll_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Logging out removes only the stored token, then opens LoginActivity through
                // startActivityFinishAll.
                preferenceManager.removePreference(Constants.PREF_TOKEN);
                mainUtilities.startActivityFinishAll(com.synorel.partner.activity.LoginActivity.class);
            }
        });

        ll_prmoo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                mainUtilities.startActivity(PromoCodeActivity.class);
            }
        });



        String userName = preferenceManager.getString(Constants.KEY_USERNAME);
        lbl_userName.setText(userName);

        activity = this;

    }

    public void addToDb(){

    }

    @Override
    protected void onUserLeaveHint() {
    }

    /**
     * Helpers receive the application context; PermissionManager, DialogManager, MainUtilities and
     * StoreService also receive this activity. The view model comes from ViewModelProviders scoped
     * to this activity, so it survives configuration changes of the same screen.
     */
    public void initConfig() {
        SunmiPrintHelper.getInstance().initSunmiPrinterService(this);
        permissionManager = new PermissionManager(getApplicationContext(), this);
        preferenceManager = new PreferenceManager(getApplicationContext());
        dialogManager = new DialogManager(getApplicationContext(), this);
        mainUtilities = new MainUtilities(getApplicationContext(), this);
        authenticationService = new AuthenticationService(getApplicationContext());
        fontStyles = new FontStyles(getApplicationContext());
        storeService = new StoreService(getApplicationContext(), this);
        localDatabase = LocalDatabase.getInstance(getApplicationContext());
        orderViewModel = ViewModelProviders.of(this).get(OrderViewModel.class);
    }

    /**
     * The callback is created once and kept in a static field, so every later
     * NetworkChangeReceiver reuses it: a false status starts the alarm and a true status stops it.
     */
    private void setNetworkChangeListener() {
        if (listener == null) {
            listener = new OnNetworkChangeListener<Boolean>() {
                @Override
                public void onChange(Boolean status) {
                    Log.e("Base", "Status Changed : " + status);
                    if (!status) {
                        notifyNoInternet();
                    } else {
                        stopNoInternetAlarm();
                    }
                }
            };
        }

    }

    @Override
    protected void onStart() {
        Log.e("Base", "onStart");
        // registerReceivers runs in both onStart and onResume; the static flag turns the second
        // call into a no-op, and after onPause it is onResume that registers again.
        registerReceivers();
        context = this;
        super.onStart();
    }

    @Override
    protected void onResume() {
        context = this;
        registerReceivers();
        super.onResume();
    }

    @Override
    protected void onStop() {
        Log.e("Base", "onStop");
        // onPause runs first and already dismisses the dialog and clears context through
        // unregisterReceivers, so this branch acts only if a dialog was shown after that.
        if (noInternetDialog != null) {
            noInternetDialog.dismiss();
            noInternetDialog = null;
            context = null;
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        Log.e("Base", "onDestroy");
        // Pairs with the registration in onCreate; after this, notifications for this instance
        // stop.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        if (noInternetDialog != null) {
            noInternetDialog.dismiss();
            noInternetDialog = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Stops any alarm and releases the connectivity receiver whenever the activity pauses; the
        // next onResume builds and registers a fresh receiver.
        unregisterReceivers();
        Log.e("Base", "OnPause");
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Each call replaces the looping player and the dialog with new ones. The dialog appears only
     * while context is set; after onPause clears it, only the sound plays.
     */
    private void notifyNoInternet() {
        // Clears any previous player and dialog first, so repeated offline events replace the
        // alarm instead of stacking several.
        stopNoInternetAlarm();
        mediaPlayer = MediaPlayer.create(this, R.raw.timer);
        mediaPlayer.setLooping(true);
        if (context != null) {
            Log.e("Base", "Dialog open");
            noInternetDialog = new Dialog(context, R.style.borderLessDialog);
            noInternetDialog.setContentView(R.layout.fragment_no_internet_popup_dialog);
            noInternetDialog.setCanceledOnTouchOutside(false);
            noInternetDialog.setCancelable(false);
            noInternetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            noInternetDialog.show();
        }

        // A newly created player is not yet playing, so the check passes and the looping sound
        // starts.
        if (!mediaPlayer.isPlaying()) {
            Log.e("Base", "No Internet");
            mediaPlayer.start();
        }
    }

    private void stopNoInternetAlarm() {
        Log.e("Base", "called stopNoInternetAlarm");
        if (noInternetDialog != null) {
            noInternetDialog.dismiss();
            noInternetDialog = null;
        }
        if (mediaPlayer != null) {
            Log.e("Base", "Stopped Alarm");
            // release frees the native player; nulling the field makes a later call take the else
            // branch instead of touching a released object.
            mediaPlayer.release();
            mediaPlayer = null;
        } else {
            Log.e("Base", "Player is null");
        }
    }

    /**
     * Each registration wraps the shared static listener in a new NetworkChangeReceiver filtered
     * on CONNECTIVITY_ACTION, and the static flag keeps it to one registration across onStart,
     * onResume and other instances.
     */
    private void registerReceivers() {
        if (!isNetworkListenerRegistered) {
            Log.e("Base", "registerReceivers");
            setNetworkChangeListener();
            networkChangeReceiver = new NetworkChangeReceiver(listener);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(networkChangeReceiver, intentFilter);
            isNetworkListenerRegistered = true;
        }
    }

    /**
     * Clears context first so notifyNoInternet will not build a dialog on this paused screen, then
     * stops any alarm and, if registered, removes the receiver and resets the flag so the next
     * registerReceivers runs in full.
     */
    private void unregisterReceivers() {
        context = null;
        stopNoInternetAlarm();
        if (networkChangeReceiver != null && isNetworkListenerRegistered) {
            Log.e("Base", "unregisterReceivers");
            unregisterReceiver(networkChangeReceiver);

            networkChangeReceiver = null;
            isNetworkListenerRegistered = false;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Hides the soft keyboard on every touch while a view has focus, then passes the event on
        // unchanged so normal touch handling still runs.
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * Tags crash reports with the stored contact as user id and adds username and contact as
     * custom keys; it reads preferenceManager, so initConfig must have run.
     */
    public void initCrashlytics() {

        FirebaseCrashlytics.getInstance().setUserId(preferenceManager.getString(Constants.KEY_CONTACT));
        FirebaseCrashlytics.getInstance().setCustomKey(Constants.KEY_USERNAME, preferenceManager.getString(Constants.KEY_USERNAME));
        FirebaseCrashlytics.getInstance().setCustomKey(Constants.KEY_CONTACT, preferenceManager.getString(Constants.KEY_CONTACT));
    }


    /**
     * Binds the header views from activity_main, subscribes to the Vendor FCM topic, prepares the
     * non-cancelable progress dialog and starts an asynchronous FCM token fetch that ends in
     * sendTokenToServer.
     */
    public void initBaseUi() {
        //init Ids
        ll_logout = findViewById(R.id.ll_logout);
        ll_prmoo = findViewById(R.id.ll_prmoo);
        cv_topBar = findViewById(R.id.cv_topBar);

        FirebaseMessaging firebaseMessaging = FirebaseMessaging.getInstance();
        firebaseMessaging.subscribeToTopic("Vendor").addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                Log.d("Base", "notification subscribed to Vendor");
            }
        });

        header_top = findViewById(R.id.header_top);
        img_back = findViewById(R.id.img_back);
        lbl_userName = findViewById(R.id.lbl_userName);
        lbl_header = findViewById(R.id.lbl_header);
        // The progress dialog is created only here, so changeProgressDialog must not be called
        // before initBaseUi.
        progressDialog = new Dialog(BaseActivity.this, R.style.DialogTheme);
        progressDialog.setContentView(R.layout.progress_layout);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);

        // Only a success callback is attached; the token arrives later, after onCreate has
        // returned.
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(new OnSuccessListener<String>() {
            @Override
            public void onSuccess(String token) {
                sendTokenToServer(token);
            }
        });
    }

    /**
     * A non-empty PREF_REFRESH_TOKEN means the device was registered before, so the new token is
     * stored under that key and sent with updateDeviceToken. Otherwise registerDevice is called
     * and the token is stored only on success, so after a failed registration the key stays empty
     * and the next start tries registerDevice again.
     */
    private void sendTokenToServer(final String fcmToken) {
        if (ExtenstionMethods.isNotEmptyString(preferenceManager.getString(Constants.PREF_REFRESH_TOKEN))) {
            preferenceManager.setPreference(Constants.PREF_REFRESH_TOKEN,fcmToken);
            authenticationService.updateDeviceToken(fcmToken);
        }
        else {
            authenticationService.registerDevice(fcmToken, new OnNetworkResponseListener<String, String>() {
                @Override
                public void onSuccessResponse(String success) {
                    preferenceManager.setPreference(Constants.PREF_REFRESH_TOKEN,fcmToken);
                }

                @Override
                public void onErrorResponse(String errorMessage) {

                }

                @Override
                public void onNetworkErrorResponse(String failureMessage) {

                }
            });
        }
    }

    /**
     * Alerts on a new order with the ringtone and a repeating vibration, then shows a
     * non-cancelable popup with order number, customer, address and item count. Accept sets the
     * status to PREPARING and routes to tab 1 of MainActivity; Cancel opens CancelReasonActivity
     * with the store and order ids.
     */
    public void showNotifyDialog(final NotificationObject orderDetail) {
        Log.e("BaseActivity ", "called notify dialog");
        if (alertDialog != null)
            alertDialog.dismiss();
        // Prepares a Looper on threads that have none, because the Handler created below needs
        // one; the main thread already has its own.
        if (Looper.myLooper() == null)
            Looper.prepare();
        ringtone.play();
        // Pattern: wait 0 ms, vibrate 200 ms, pause 500 ms; repeat index 0 loops it from the start
        // until cancel is called.
        long[] pattern = {0, 200, 500};
        vibrator.vibrate(pattern, 0);
        // stop vibrating after 30 seconds
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                vibrator.cancel();
            }
        }, 30000);
        AlertDialog.Builder builder = new AlertDialog.Builder(currentContext);
        final LayoutInflater layoutInflater = getLayoutInflater();
        builder.setCancelable(true);
        View view = layoutInflater.inflate(R.layout.layout_push_pop, null);
        builder.setView(view);

        final Button b_cancel = view.findViewById(R.id.btn_cancel);
        final TextView b_accept = view.findViewById(R.id.btn_accept);

        TextView lbl_customerName, lbl_orderId, lbl_address, lbl_totalValue;

        lbl_orderId = view.findViewById(R.id.lbl_orderId);
        lbl_customerName = view.findViewById(R.id.lbl_customerName);
        lbl_address = view.findViewById(R.id.lbl_address);
        lbl_totalValue = view.findViewById(R.id.lbl_totalValue);

        lbl_orderId.setText(orderDetail.getOrderNo());
        lbl_customerName.setText(orderDetail.getCustomerName());
        lbl_address.setText(orderDetail.getLocation().getLocationText());
        lbl_totalValue.setText(ExtenstionMethods.toString(orderDetail.getItemCount().intValue()));

        // orderDialog keeps this exact dialog for the network callback, because alertDialog may
        // already hold a newer popup when the response arrives.
        final AlertDialog orderDialog = alertDialog = builder.create();
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        b_accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                // The progress dialog covers the request; the success, error and network-error
                // callbacks each hide it again.
                changeProgressDialog(true);
                ringtone.stop();
                vibrator.cancel();
                storeService.updateOrderStatus(orderDetail.getId(), orderDetail.getStoreId(), "PREPARING", new OnNetworkResponseListener<String, String>() {
                    @Override
                    public void onSuccessResponse(String success) {
                        orderDialog.dismiss();
                        changeProgressDialog(false);
                        // With no MainActivity instance, or one that is not in front
                        // (isInMainActivity false), a new MainActivity is started with the store
                        // id and selectIndex "1"; only when it is in front is switchTab(1,
                        // storeId) called directly.
                        if (MainActivity.mainActivity == null) {
                            Intent intent = new Intent(BaseActivity.this, MainActivity.class);
                            intent.putExtra(Constants.BUNDLE_STORE_ID, orderDetail.getStoreId());
                            intent.putExtra("selectIndex", "1");
                            BaseActivity.this.startActivity(intent);
                        } else {
                            if (isInMainActivity) {
                                Log.e("base", "in maim");
                                MainActivity.switchTab(1, orderDetail.getStoreId());
                            } else {
                                Intent intent = new Intent(BaseActivity.this, MainActivity.class);
                                intent.putExtra(Constants.BUNDLE_STORE_ID, orderDetail.getStoreId());
                                intent.putExtra("selectIndex", "1");
                                BaseActivity.this.startActivity(intent);
                            }
                        }
                    }

                    @Override
                    public void onErrorResponse(String errorMessage) {
                        changeProgressDialog(false);
                    }

                    @Override
                    public void onNetworkErrorResponse(String failureMessage) {
                        changeProgressDialog(false);
                        ErrorHandler.showNoInternetMessage(activity);
                    }
                });
            }
        });
        b_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                ringtone.stop();
                vibrator.cancel();
                // The order status is not changed here; CancelReasonActivity sends CANCELLED
                // together with the chosen reason.
                Intent intent = new Intent(BaseActivity.this, CancelReasonActivity.class);
                intent.putExtra(Constants.BUNDLE_STORE_ID, orderDetail.getStoreId());
                intent.putExtra("orderId", orderDetail.getId());
                mainUtilities.startActivityExtra(intent);
            }
        });

        alertDialog.show();

    }

    /**
     * Silences any pending new-order alert, replaces the current popup and shows a message built
     * from the notification, for example "<customer> has cancelled the order <orderNo>".
     */
    public void showCancelDialog(NotificationObject notification) {
        if (alertDialog != null)
            alertDialog.dismiss();
        if (Looper.myLooper() == null)
            Looper.prepare();

        // Ringtone.stop is guarded by isPlaying, while vibrator.cancel is called unconditionally.
        if (ringtone.isPlaying()) {
            ringtone.stop();
        }
        vibrator.cancel();
        AlertDialog.Builder builder = new AlertDialog.Builder(currentContext);
        final LayoutInflater layoutInflater = getLayoutInflater();
        builder.setCancelable(true);


        View view = layoutInflater.inflate(R.layout.layout_cancel_pop, null);
        builder.setView(view);

        Button btn_close = view.findViewById(R.id.btn_okay);
        TextView lbl_title, lbl_message;

        lbl_title = view.findViewById(R.id.lbl_title);

        lbl_message = view.findViewById(R.id.lbl_message);

        lbl_message.setText((notification.getCustomerName()) + " has cancelled the order " + notification.getOrderNo());
        lbl_title.setText("Order Cancelled");

        // Unlike the new-order popup, this one keeps the builder's cancelable setting, so the back
        // button can dismiss it as well as the okay button.
        alertDialog = builder.create();

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        alertDialog.show();

    }

    /**
     * Builds its own two-button popup, separate from the alertDialog field: the Yes button is
     * relabelled Close and only dismisses, while the No button is relabelled Login, dismisses and
     * opens LoginActivity through startActivityFinish.
     */
    public void showLogin(String message) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        final LayoutInflater layoutInflater = getLayoutInflater();
        dialogBuilder.setCancelable(true);
        View dialogView = layoutInflater.inflate(R.layout.layout_popup, null);

        dialogBuilder.setView(dialogView);
        Button b_Yes = dialogView.findViewById(R.id.btn_Yes);
        TextView b_No = dialogView.findViewById(R.id.btn_No);
        TextView message_ = dialogView.findViewById(R.id.message);

        b_Yes.setText("Close");
        b_No.setText("Login");
        message_.setText(message);

        AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();

        b_Yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        b_No.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                mainUtilities.startActivityFinish(LoginActivity.class);
            }
        });

    }

    /**
     * Showing is guarded by isShowing so repeated true calls do not show it twice; dismiss is
     * called regardless of state.
     */
    public void changeProgressDialog(boolean show) {
        if (show) {
            if(!progressDialog.isShowing())
            progressDialog.show();
        } else {
            progressDialog.dismiss();
        }
    }
}
