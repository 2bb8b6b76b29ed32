/*
 * Declares Retrofit GETs that log in either with email and password or with a Facebook user access
 * token. Both responses are parsed into a UserModel.
 */
package com.mivatix.organizer.serverapi.service;

import com.mivatix.organizer.core.data.UserModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;

public interface LoginService {

    /**
     * The fixed Content-type header is added to every request of this method. The credentials
     * travel as the X_EMAIL and X_PWD request headers, not in a body or the URL.
     */
    @Headers("Content-type: application/x-www-form-urlencoded")
    @GET("login")
    Call<UserModel> login(
        @Header("X_EMAIL") String email,
        @Header("X_PWD") String password,
        @Header("X_ACCESS_TOKEN") String accessToken,
        @Header("X_APP_VERSION") String appVersion,
        @Header("X_DEVICE_NAME") String deviceName
    );

    @Headers("Content-type: application/x-www-form-urlencoded")
    @GET("loginFB")
    Call<UserModel> facebookLogin(
        @Header("X_FB_TOKEN") String facebookUserAccessToken,
        @Header("X_ACCESS_TOKEN") String accessToken,
        @Header("X_APP_VERSION") String appVersion,
        @Header("X_DEVICE_NAME") String deviceName
    );
}
