/*
 * Handles Firebase Cloud Messaging for the app. Each incoming message is split into a title and
 * body from the notification extras, and an optional JSON "message" extra is parsed and
 * rebroadcast locally. A system notification that opens SplashActivity is then posted. On a token
 * refresh it either updates an already registered device or registers it, and the refresh-token
 * preference records that registration succeeded. onCreate prepares the broadcaster,
 * AuthenticationService and PreferenceManager that the other methods use, and the service
 * lifecycle runs it before any of them.
 */
package com.synorel.partner.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.gson.Gson;
import com.synorel.partner.R;
import com.synorel.partner.activity.MainActivity;
import com.synorel.partner.activity.SplashActivity;
import com.synorel.partner.activity.StoresActivity;
import com.synorel.partner.apiService.contracts.OnNetworkResponseListener;
import com.synorel.partner.apiService.implementation.AuthenticationService;
import com.synorel.partner.model.NotificationObject;
import com.synorel.partner.utilities.Constants;
import com.synorel.partner.utilities.ExtenstionMethods;
import com.synorel.partner.utilities.PreferenceManager;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";
    private LocalBroadcastManager broadcaster;
    Context context;
    private AuthenticationService authenticationService;
    private PreferenceManager preferenceManager;

    @Override
    public void onCreate() {
        context = this;
        broadcaster = LocalBroadcastManager.getInstance(this);
        authenticationService = new AuthenticationService(getApplicationContext());
        if (preferenceManager == null)
            preferenceManager = new PreferenceManager(context);
        Log.e("fire", "onCreate");
        if (context != null) {
            Log.e("fire", "1");

            // Opens StoresActivity when no MainActivity instance is recorded and a login token is
            // stored; FLAG_ACTIVITY_NEW_TASK is needed because the context is a service, not an
            // activity.
            if (MainActivity.mainActivity == null && ExtenstionMethods.isNotEmptyString(preferenceManager.getString(Constants.PREF_TOKEN))) {
                Log.e("FirebaseService", "called");
                Intent intent = new Intent(context, StoresActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
    }

    /**
     * Overrides the whole message dispatch, so it runs for every incoming intent, and the
     * superclass gets the intent only at the end.
     */
    @Override
    public void handleIntent(Intent intent) {

        String title = null;
        String message = null, notificationData = null;

        if (intent.getExtras().containsKey("gcm.notification.title"))
            title = intent.getExtras().getString("gcm.notification.title");


        if (intent.getExtras().containsKey("gcm.notification.body"))
            message = intent.getExtras().getString("gcm.notification.body");

        // The raw JSON string, not the parsed object, goes out in the local broadcast; the parsed
        // object only feeds the log line.
        if (intent.getExtras().containsKey("message")) {
            notificationData = intent.getExtras().getString("message");
            NotificationObject notificationObject = new Gson().fromJson(notificationData, NotificationObject.class);
            sendNotificationBroadcast(notificationData);
            Log.e("<-->", "" + notificationObject.getOrderNo());
            Log.e("<-||->", "" + title);
        }
        // Called even when there is no "message" extra; sendNotification itself skips posting
        // unless both title and body are non-empty.
        sendNotification(title, message);
        super.handleIntent(intent);

    }

    /**
     * Receivers registered with LocalBroadcastManager for the KEY_TITLE_MAIN action get the JSON
     * under the FCM_NOTIFICATION_OBJECT extra, and the broadcast stays inside this app's process.
     */
    private void sendNotificationBroadcast(String notificationData) {
        Intent intent = new Intent(Constants.KEY_TITLE_MAIN);
        intent.putExtra(Constants.FCM_NOTIFICATION_OBJECT, notificationData);
        broadcaster.sendBroadcast(intent);
    }

    @Override
    public void onNewToken(String token) {
        Log.d(TAG, "Refreshed token: " + token);


        preferenceManager = new PreferenceManager(getApplicationContext());
        // A non-empty stored refresh token means the device was registered before, because
        // sendRegistrationToServer stores it only on success.
        boolean isTokenSent = ExtenstionMethods.isNotEmptyString(preferenceManager.getString(Constants.PREF_REFRESH_TOKEN));

        if (isTokenSent) {
            preferenceManager.setPreference(Constants.PREF_REFRESH_TOKEN, token);
            authenticationService.updateDeviceToken(token);
        } else {
            // If registration fails nothing is stored, so the next token refresh takes this branch
            // again.
            sendRegistrationToServer(token);
        }

    }

    private void sendRegistrationToServer(final String token) {
        authenticationService.registerDevice(token, new OnNetworkResponseListener<String, String>() {
            @Override
            public void onSuccessResponse(String successResponse) {
                Log.d(TAG, "Registered Token");
                preferenceManager.setPreference(Constants.PREF_REFRESH_TOKEN, token);
            }

            @Override
            public void onErrorResponse(String errorResponse) {
                Log.d(TAG, "Error registering token");
            }

            @Override
            public void onNetworkErrorResponse(String errorResponse) {
                Log.d(TAG, "Error onNetworkErrorResponse token");
            }
        });
    }

    private void sendNotification(String title, String messageBody) {

        if (messageBody != null && title != null && !messageBody.isEmpty() && !title.isEmpty()) {
            Intent intent = new Intent(this, SplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // FLAG_CANCEL_CURRENT cancels any earlier pending intent with request code 10 before
            // this one is created.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 10 /* Request code */, intent,
                    PendingIntent.FLAG_CANCEL_CURRENT);

            String channelId = getString(R.string.default_notification_channel_id);
            Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder notificationBuilder =
                    new NotificationCompat.Builder(this, channelId)
                            .setContentTitle(title)
                            .setContentText(messageBody)
                            .setSmallIcon(R.mipmap.ic_app_icon)
                            .setPriority(NotificationCompat.PRIORITY_HIGH)
                            .setContentText(messageBody)
                            .setAutoCancel(true)
                            .setSound(soundUri)
                            .setContentIntent(pendingIntent);

            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // Since android Oreo notification channel is needed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {


                AudioAttributes attributes = new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .build();
                // Creating a channel whose id already exists does not change its sound or
                // importance, so these settings take effect only the first time.
                NotificationChannel channel = new NotificationChannel(channelId,
                        "SYNOREL Partner",
                        NotificationManager.IMPORTANCE_DEFAULT);
                channel.setSound(soundUri, attributes);

                notificationManager.createNotificationChannel(channel);
            }

            // The fixed id 1 makes each new notification replace the one shown before instead of
            // stacking.
            notificationManager.notify(1 /* ID of notification */, notificationBuilder.build());
        }
    }

}
