/*
 * Declares one Retrofit POST that asks the server to send a password reset email, with the upload
 * model as the JSON body.
 */
package com.mivatix.organizer.serverapi.service;

import com.mivatix.organizer.forgotpassword.data.ForgotPasswordResultModel;
import com.mivatix.organizer.forgotpassword.data.ForgotPasswordUploadModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface ForgotPasswordService {

    /**
     * Sent without the X_TOKEN header that the event endpoints carry. Only the access token, app
     * version and device name go along.
     */
    @POST("forgotPwd")
    Call<ForgotPasswordResultModel> sendPasswordResetEmailToUser(
        @Body ForgotPasswordUploadModel upload,
        @Header("X_ACCESS_TOKEN") String accessToken,
        @Header("X_APP_VERSION") String appVersion,
        @Header("X_DEVICE_NAME") String deviceName
    );
}
