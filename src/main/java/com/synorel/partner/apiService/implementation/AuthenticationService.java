/*
 * Wraps the authentication endpoints in asynchronous calls that report back through
 * OnNetworkResponseListener. Each public method builds a Call from the shared
 * AuthenticationApiService proxy and enqueues it. Most then route the outcome three ways: a 2xx
 * response goes to onSuccessResponse, another HTTP status has its error body parsed and goes to
 * onErrorResponse, and a transport failure goes to onNetworkErrorResponse. Field initializers read
 * string resources and preferences through mContext and preferenceManager, which BaseService's
 * constructor sets before they run. Authenticated methods reload the headers map from
 * HeaderProvider just before building their call.
 */
package com.synorel.partner.apiService.implementation;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.synorel.partner.R;
import com.synorel.partner.apiService.contracts.AuthenticationApiService;
import com.synorel.partner.apiService.contracts.OnNetworkResponseListener;
import com.synorel.partner.model.LoginErrorModel;
import com.synorel.partner.model.PostModel.UserLocationObject;
import com.synorel.partner.model.UserAddress;
import com.synorel.partner.model.UserToken;
import com.synorel.partner.utilities.Constants;
import com.synorel.partner.utilities.ExtenstionMethods;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AuthenticationService extends BaseService {

    private static final String TAG = "AuthenticationService";
    /**
     * Read from string resources once per instance and sent as grant_type on login.
     */
    private String grantType = ExtenstionMethods.getStringR(mContext, R.string.password_simple);
    /**
     * Sent as t on login, as AppCode on device registration and as the appCode query on logout.
     */
    private String type = ExtenstionMethods.getStringR(mContext, R.string.synorel_caps);
    /**
     * Sent as app on login and as Type on device registration.
     */
    private String platFrom = ExtenstionMethods.getStringR(mContext, R.string.android_caps);
    /**
     * A literal version string, sent as v on login and as AppVersion on device registration. It
     * changes only when this line does.
     */
    private String versionName = "1.4.2";
    private AuthenticationApiService authenticationApiService = ApiUtils.getAuthApiService();
    /**
     * Snapshot of PREF_REFRESH_TOKEN taken when the service is constructed. updateDeviceToken
     * sends this value, so it misses later preference changes, while logout re-reads the
     * preference on every call.
     */
    private String oldDeviceToken = preferenceManager.getString(Constants.PREF_REFRESH_TOKEN);
    /**
     * Filled in the constructor and overwritten by each authenticated method before it builds its
     * call.
     */
    private HashMap<String, String> headers;

    /**
     * Passes a null Activity to BaseService, so mActivity stays null for this class.
     */
    public AuthenticationService(Context context) {
        super(context, null);
        headers = HeaderProvider.getHeaders(context);
    }

    /**
     * The arguments arrive in a different order from the contract (email, names, phone, then
     * passwords). They are reordered here to match the API method's parameter order: email,
     * password, confirm, first name, last name, phone.
     */
    public void registerUser(String email,String firstName,String lastName, String phonenumber, String password, String confirmPassword,
         final OnNetworkResponseListener responder){
        Call <String> call =
                authenticationApiService.registerUser(email,password, confirmPassword, firstName,lastName, phonenumber);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // isSuccessful is true only for 2xx codes. Other statuses still arrive in
                // onResponse, not in onFailure.
                if (response.isSuccessful()) {
                    responder.onSuccessResponse(response.body());
                } else {
                    try {

                        // Reports the ModelState entry of the JSON error body. getError turns a
                        // missing key or a non-JSON body into an empty string.
                        String error = getError(response.errorBody().string(), "ModelState");
                        responder.onErrorResponse(error);

                    } catch (Exception e) {
                        // Reading the error body can throw, and in that case the exception message
                        // is reported instead.
                        responder.onErrorResponse(e.getMessage());
                    }
                }
            }

            // Runs for transport problems such as no connection or a timeout, not for HTTP error
            // statuses.
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                responder.onNetworkErrorResponse(t.getMessage());

            }
        });
    }

    /**
     * No headers are sent. On success, Boolean true is reported instead of the body.
     */
    public void resetPassword(String emailOrPhone, String token, String newPassword, String confirmPassword,
          final OnNetworkResponseListener responder){
        Call <String> call =
                authenticationApiService.resetPassword(emailOrPhone, token,newPassword, confirmPassword);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    responder.onSuccessResponse(true);
                } else {
                    try {

                        // The error text comes from the Message key. Only an IOException while
                        // reading the body is caught, and it yields a fixed message.
                        responder.onErrorResponse(getError(response.errorBody().string(), "Message"));

                    } catch (IOException e) {
                        responder.onErrorResponse("Something went wrong.");
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                responder.onNetworkErrorResponse(t.getLocalizedMessage());

            }
        });
    }

    /**
     * Sends the current refresh-token preference as the deviceToken query and type as appCode,
     * with freshly loaded headers.
     */
    public void logout( final OnNetworkResponseListener responseListener){
        headers = HeaderProvider.getHeaders(this.mContext);
        // Only the header names are logged; values may carry the access token
        Log.e("Headers", ""+ headers.keySet());
        Log.e("Headers 6", "..............>>>>>>>>>");
        Call<String> call = authenticationApiService.logout(headers, type, preferenceManager.getString(Constants.PREF_REFRESH_TOKEN));
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    responseListener.onSuccessResponse(response.body());
                } else {
                    try {
                        String jsonError = response.errorBody().string();
                        // Logout errors read the error_description key rather than Message.
                        String error = getError(jsonError, "error_description");
                        responseListener.onErrorResponse(error);
                    } catch (Exception e) {
                        responseListener.onErrorResponse(e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                responseListener.onNetworkErrorResponse(t.getLocalizedMessage());
            }
        });
    }



    /**
     * Posts the credentials together with grantType, type, platFrom and versionName as grant_type,
     * t, app and v. A 2xx body is delivered as a UserToken.
     */
    public void login( String email, String password,
                          final OnNetworkResponseListener responder) {

        Call<UserToken> call =
                authenticationApiService.login(email, password, grantType, type, platFrom, versionName);
        call.enqueue(new Callback<UserToken>() {
            @Override
            public void onResponse(Call<UserToken> call, Response<UserToken> response) {
                if (response.isSuccessful()) {
                    responder.onSuccessResponse(response.body());
                } else {
                    try {
                        String error = response.errorBody().string();
                        // Gson returns null for an empty error body, and that case sends an empty
                        // message. Otherwise the model's error description is reported.
                        LoginErrorModel jsonError = new Gson().fromJson(error, LoginErrorModel.class);
                        if (jsonError!=null){
                            responder.onErrorResponse(jsonError.getErrorDescription());
                        }else {
                            responder.onErrorResponse("");
                        }
                    } catch (IOException e) {
                        // If reading the body throws, only the stack trace is printed and no
                        // listener method runs.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<UserToken> call, Throwable t) {
                responder.onNetworkErrorResponse(t.getLocalizedMessage());

            }
        });
    }

    /**
     * Sends the construction-time oldDeviceToken together with the new token. Both callbacks are
     * empty, so the caller gets neither a result nor an error.
     */
    public void updateDeviceToken(String newDeviceToken){
        headers = HeaderProvider.getHeaders(this.mContext);
        Call<String> call = authenticationApiService.updateDeviceToken(headers, oldDeviceToken, newDeviceToken);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });
    }

    /**
     * Authenticates through the headers alone and posts to the ValidateUser endpoint. Success
     * reports true.
     */
    public void validateToken(String token, final OnNetworkResponseListener responder){
        headers = HeaderProvider.getHeaders(mContext);
        Call<String> call = authenticationApiService.validateToken(headers);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    responder.onSuccessResponse(true);
                } else {
                    try {

                        String error = response.errorBody().string();
                        // The whole error body is logged before its Message key is extracted.
                        Log.e("error", ""+ error);
                        String errorMsg = getError(error, "Message");
                        responder.onErrorResponse(errorMsg);

                    } catch (Exception e) {
                        responder.onErrorResponse(e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                responder.onNetworkErrorResponse(t.getMessage());

            }
        });
    }

    /**
     * Sends the given device token with type as AppCode, platFrom as Type and versionName as
     * AppVersion, plus freshly loaded headers.
     */
    public void registerDevice(final String deviceToken, final OnNetworkResponseListener responder){
        headers =HeaderProvider.getHeaders(this.mContext);
        Call<String> call =authenticationApiService.registerDeviceToken(type,deviceToken, platFrom, versionName,  headers);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    responder.onSuccessResponse(response.body());
                } else {
                    try {
                        // Errors read error_description.
                        String error = getError(response.errorBody().string(), "error_description");
                        responder.onErrorResponse(error);
                    } catch (Exception e) {
                        responder.onErrorResponse(e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                responder.onNetworkErrorResponse(t.getMessage());

            }
        });
    }

    /**
     * Unauthenticated, so no headers are sent. Errors read the Message key.
     */
    public void sendForgotPassword(final String emailOrPhone, final OnNetworkResponseListener responder){
        Call<String> call =  authenticationApiService.sendForgetPassword(emailOrPhone);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    responder.onSuccessResponse(response.body());
                } else {
                    try {
                        String error = getError(response.errorBody().string(), "Message");
                        responder.onErrorResponse(error);
                    } catch (Exception e) {
                        responder.onErrorResponse(e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                responder.onNetworkErrorResponse(t.getMessage());

            }
        });
    }

    /**
     * Posts the phone number with the hash key, without headers. Errors read Message.
     */
    public void phoneNumberVerifcation(String phonenumber, String hashkey, final OnNetworkResponseListener responder){
        Call<String> call = authenticationApiService.verfiyPhoneNumber(phonenumber, hashkey);
    call.enqueue(new Callback<String>() {
        @Override
        public void onResponse(Call<String> call, Response<String> response) {
            if (response.isSuccessful()) {
                responder.onSuccessResponse(response.body());
            } else {
                try {
                    String error = getError(response.errorBody().string(), "Message");
                    responder.onErrorResponse(error);
                } catch (Exception e) {
                    responder.onErrorResponse(e.getMessage());
                }
            }
        }

        @Override
        public void onFailure(Call<String> call, Throwable t) {
            responder.onNetworkErrorResponse(t.getMessage());
        }
    });


    }

    /**
     * Errors read error_description, unlike phoneNumberVerifcation, which reads Message. A body
     * that uses the other key therefore produces an empty string.
     */
    public void verifyOtpToken(String phonenumber, String token, final OnNetworkResponseListener responder){
        Call<String> call = authenticationApiService.verfiyOtpToken(phonenumber, token);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    responder.onSuccessResponse(response.body());
                } else {
                    try {
                        String error = getError(response.errorBody().string(), "error_description");
                        responder.onErrorResponse(error);
                    } catch (Exception e) {
                        responder.onErrorResponse(e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                responder.onNetworkErrorResponse(t.getMessage());
            }
        });
        }

    /**
     * Sends the location object as the request body with freshly loaded headers. The String body
     * is passed to onSuccessResponse.
     */
    public void addUserLocation(UserLocationObject locationObject, OnNetworkResponseListener responder){
        preferenceManager.getString(Constants.PREF_TOKEN);
        headers = HeaderProvider.getHeaders(mContext);
        Call<String> call = authenticationApiService.addUserLocation(headers, locationObject);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    responder.onSuccessResponse(response.body());
                } else {
                    try {
                        String error = getError(response.errorBody().string(), "error_description");
                        responder.onErrorResponse(error);
                    } catch (Exception e) {
                        responder.onErrorResponse(e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                responder.onNetworkErrorResponse(t.getMessage());
            }
        });
    }

        /**
         * Hands the deserialized UserAddress list to onSuccessResponse. Error text comes from
         * error_description.
         */
        public void getUserFavorite( OnNetworkResponseListener responder){
            preferenceManager.getString(Constants.PREF_TOKEN);
            headers = HeaderProvider.getHeaders(mContext);
            Call<List<UserAddress>> call = authenticationApiService.getUserFavorite(headers);
            call.enqueue(new Callback<List<UserAddress>>() {
                @Override
                public void onResponse(Call<List<UserAddress>> call, Response<List<UserAddress>> response) {
                    if (response.isSuccessful()) {
                        responder.onSuccessResponse(response.body());
                    } else {
                        try {
                            String error = getError(response.errorBody().string(), "error_description");
                            responder.onErrorResponse(error);
                        } catch (Exception e) {
                            responder.onErrorResponse(e.getMessage());
                        }
                    }

                }

                @Override
                public void onFailure(Call<List<UserAddress>> call, Throwable t) {
                    responder.onNetworkErrorResponse(t.getMessage());
                }
            });
        }
    /**
     * Does the same lookup as BaseService.getError but without printing the stack trace. For
     * example, {"Message":"Expired"} with key Message gives Expired, while an HTML error page or a
     * missing key gives an empty string.
     */
    @Override
    public String getError(String json, String key) {
        try {
            JSONObject object = new JSONObject(json);
            return object.getString(key);
        } catch (Exception e) {

            return "";
        }
    }
}
