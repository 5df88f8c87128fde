/*
 * Shows a phone-number and password sign-in screen and checks the account when the button is
 * pressed. The credentials go to the authentication service, and the returned token, first name
 * and number are saved in preferences. A second call then validates that token before the screen
 * moves on. onCreate must run initUi and initConfig before it wires the listeners, because the
 * click handlers use the views and services those two methods create. A valid token clears the
 * task stack and opens the stores screen, an invalid one restarts this screen, and errors show a
 * dialog.
 */
package com.synorel.partner.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.hbb20.CountryCodePicker;
import com.synorel.partner.R;
import com.synorel.partner.apiService.contracts.OnNetworkResponseListener;
import com.synorel.partner.apiService.implementation.AuthenticationService;
import com.synorel.partner.model.UserToken;
import com.synorel.partner.utilities.Constants;
import com.synorel.partner.utilities.DialogManager;
import com.synorel.partner.utilities.ExtenstionMethods;
import com.synorel.partner.utilities.MainUtilities;
import com.synorel.partner.utilities.PermissionManager;
import com.synorel.partner.utilities.PreferenceManager;
import com.synorel.partner.utilities.ShowProgress;

public class LoginActivity extends BaseMapActivity {
    /**
     * Public static pointer to the most recently created instance, assigned in onCreate.
     */
    public static LoginActivity loginActivity;

    EditText txt_userName, txt_password;
    CountryCodePicker ccp;
    Button btn_login;
    TextView lbl_forgotPassword;
    ShowProgress showProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MainUtilities.keepSceenOn(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        initUi();
        initConfig();

        activity = this;
        dialogManager = new DialogManager(getApplicationContext(), this);
        loginActivity = this;
        showProgress = new ShowProgress();

        lbl_forgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new android.content.Intent(LoginActivity.this, ResetPasswordActivity.class));
            }
        });

        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When no network is available the click does nothing at all: no dialog and no
                // progress indicator.
                if (permissionManager.isNetworkAvailable()) {
                    // The username is checked first, then the password; either failure returns
                    // before the progress indicator is shown, so no spinner needs dismissing.
                    if (!ExtenstionMethods.validateField(txt_userName, Constants.ERROR_FIRST_NAME)) return;
                    if (!ExtenstionMethods.validateField(txt_password, Constants.ERROR_PASSWORD)) return;
                    showProgress.showProgress(LoginActivity.this);

                    // The number is sent exactly as typed, and on success the same text is stored
                    // as the contact.
                    String phonenumber = txt_userName.getText().toString();
                    authenticationService.login(phonenumber, txt_password.getText().toString(), new OnNetworkResponseListener<UserToken, String>() {
                        @Override
                        public void onSuccessResponse(UserToken userToken) {
                            showProgress.hideProgress();
                            // A null token hides the progress indicator but shows nothing else,
                            // leaving the user on this screen with preferences unchanged.
                            if (userToken != null) {
                                String accessToken = userToken.getAccessToken();
                                String userName = userToken.getFirstName();

                                // These values are stored before the token is validated, so they
                                // stay saved even if validation later fails or errors.
                                preferenceManager.setPreference(Constants.PREF_TOKEN, accessToken);
                                preferenceManager.setPreference(Constants.KEY_USERNAME, userName);
                                preferenceManager.setPreference(Constants.KEY_CONTACT, phonenumber);
                                authenticationService.validateToken(accessToken, new OnNetworkResponseListener<Boolean, String>() {
                                    @Override
                                    public void onSuccessResponse(Boolean aBoolean) {
                                        // True clears the task stack and opens the stores screen;
                                        // false starts a fresh copy of this login screen instead.
                                        if (aBoolean)
                                            mainUtilities.startActivityFinishAll(StoresActivity.class);
                                        else
                                            mainUtilities.startActivityFinishAll(LoginActivity.class);
                                    }

                                    @Override
                                    public void onErrorResponse(String response) {
                                        // The progress indicator was already hidden at the start
                                        // of onSuccessResponse, so this path only needs the dialog
                                        // and the log entry.
                                        dialogManager.show(activity, "Error", response);
                                        Log.e("LoginActivity", response);
                                    }

                                    @Override
                                    public void onNetworkErrorResponse(String response) {
                                        dialogManager.show(activity, "Error", "Something went wrong");
                                    }
                                });
                            }
                        }

                        @Override
                        public void onErrorResponse(String response) {
                            // Every outcome of the login call hides the progress indicator before
                            // showing anything else, so the spinner never stays up over the
                            // dialog.
                            showProgress.hideProgress();
                            dialogManager.show(activity, "Error", response);
                        }

                        @Override
                        public void onNetworkErrorResponse(String response) {
                            showProgress.hideProgress();
                            // Network failures show a fixed message rather than the text received
                            // in response.
                            dialogManager.show(activity, "Error", "Something went wrong");
                        }
                    });
                }
            }
        });
    }


    /**
     * Sends the given token to the service; all three callbacks are empty, so the caller gets no
     * outcome and failures are dropped.
     */
    public void registerDevice(String token) {
        authenticationService.registerDevice(token, new OnNetworkResponseListener<String, String>() {
            @Override
            public void onSuccessResponse(String s) {
            }

            @Override
            public void onErrorResponse(String response) {
            }

            @Override
            public void onNetworkErrorResponse(String response) {
            }
        });
    }

    public void initUi() {
        txt_password = findViewById(R.id.txt_password);
        // The username field is bound to the number input in the layout.
        txt_userName = findViewById(R.id.txt_number);
        ccp = findViewById(R.id.ccp);
        lbl_forgotPassword = findViewById(R.id.lbl_forgotPassword);
        btn_login = findViewById(R.id.btn_login);
    }

    @Override
    public void initConfig() {
        // Services are built with the application context; activity is assigned here and again in
        // onCreate after this method returns.
        authenticationService = new AuthenticationService(getApplicationContext());
        preferenceManager = new PreferenceManager(getApplicationContext());
        permissionManager = new PermissionManager(getApplicationContext(), this);
        activity = this;
        mainUtilities = new MainUtilities(getApplicationContext(), this);
    }
}
