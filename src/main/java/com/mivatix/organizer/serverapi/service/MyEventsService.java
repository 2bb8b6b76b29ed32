/*
 * Declares one Retrofit GET that fetches the events list from the events path, with only the four
 * request headers as parameters.
 */
package com.mivatix.organizer.serverapi.service;

import com.mivatix.organizer.myevents.data.BasicEventsInfoHolder;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;

public interface MyEventsService {

    @GET("events")
    Call<BasicEventsInfoHolder> downloadEvents(
        @Header("X_TOKEN") String token,
        @Header("X_ACCESS_TOKEN") String accessToken,
        @Header("X_APP_VERSION") String appVersion,
        @Header("X_DEVICE_NAME") String deviceName
    );
}
