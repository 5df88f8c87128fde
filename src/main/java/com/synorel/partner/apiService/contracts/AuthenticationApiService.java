/*
 * Declares the Retrofit endpoints for registration, password recovery, login, logout, device-token
 * registration, phone OTP checks and saved user locations. Form-encoded methods send their @Field
 * values as the request body. Logout sends query parameters and addUserLocation sends a @Body
 * object instead. Calls that need an authenticated user take the caller's headers map. Each method
 * returns an unexecuted Call that the caller must enqueue or execute.
 */
package com.synorel.partner.apiService.contracts;

import com.synorel.partner.model.PostModel.UserLocationObject;
import com.synorel.partner.model.UserAddress;
import com.synorel.partner.model.UserToken;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AuthenticationApiService  {

    @FormUrlEncoded
    @POST("api/Auth/Register")
    Call<String> registerUser(@Field("Email") String email, @Field("Password") String password, @Field("ConfirmPassword") String confirmPassword,
                              @Field("FirstName") String firstName, @Field("LastName") String lastName, @Field("PhoneNumber") String phoneNumber);

    @FormUrlEncoded
    @POST("api/Auth/ForgotPassword")
    Call<String> sendForgetPassword(@Field("EmailOrPhone") String emailOrPhone);


    @FormUrlEncoded
    @POST("api/Auth/ResetPassword")
    Call<String> resetPassword(@Field("EmailOrPhone") String emailOrPhone, @Field("Token") String token, @Field("NewPassword") String newPassword
    ,@Field("ConfirmPassword") String confirmPassword);

    /**
     * Not form-encoded, so appCode and deviceToken travel in the query string and the POST body is
     * empty.
     */
    @POST("api/Auth/Logout")
    Call<String> logout(@HeaderMap Map<String, String> headers,  @Query ("appCode") String appCode,
    @Query ("deviceToken") String deviceToken);

    /**
     * Posts to token rather than under api/, sending grant_type with the credentials. The t, app
     * and v fields carry whatever values the caller chooses.
     */
    @FormUrlEncoded
    @POST("token")
    Call<UserToken> login(@Field("username") String username, @Field("password") String password, @Field("grant_type") String grant_type,
                          @Field("t") String t, @Field("app") String app, @Field("v") String v);

    @FormUrlEncoded
    @POST("api/Auth/UpdateDeviceToken")
    Call<String> updateDeviceToken(@HeaderMap Map<String, String> headers, @Field("OldDeviceToken") String oldDeviceToken, @Field("NewDeviceToken") String newDeviceToken);

    /**
     * Despite its method name, this posts to ValidateUser and sends only the headers. The leading
     * slash resolves the path from the host root. validateUser below posts to ValidateToken.
     */
    @POST("/api/Auth/ValidateUser")
    Call<String> validateToken(@HeaderMap Map<String, String> headers);

    /**
     * The parameter named type fills AppCode and platFrom fills Type. The headers map comes last
     * here, unlike most other methods.
     */
    @FormUrlEncoded
    @POST("api/Auth/RegisterDevice")
    Call<String> registerDeviceToken(@Field("AppCode") String type, @Field("DeviceToken") String deviceToken,
                                     @Field("Type") String platFrom,@Field("AppVersion") String appVersion, @HeaderMap Map<String, String> headers);

    @FormUrlEncoded
    @POST("api/Auth/ValidateToken")
    Call<String> validateUser(@Field("EmailOrPhone") String emailOrPhone, @Field("Token") String token);

    @FormUrlEncoded
    @POST("api/Auth/ValidatePhoneNumber")
    Call<String> verfiyPhoneNumber(@Field("phoneNumber") String phoneNumber, @Field("HashKey") String hashKey);

    @FormUrlEncoded
    @POST("api/Auth/ValidatePhoneNumberToken")
    Call<String> verfiyOtpToken(@Field("PhoneNumber") String phoneNumber, @Field("Token") String token);

    /**
     * The location object is sent as the request body, not as form fields.
     */
    @POST("api/user/addLocation")
    Call<String> addUserLocation(@HeaderMap Map<String, String> headers, @Body UserLocationObject object);


    @GET("api/user/userLocations")
    Call<List<UserAddress>> getUserFavorite(@HeaderMap Map<String, String> headers);
}
