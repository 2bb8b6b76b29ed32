/*
 * Declares two Retrofit GETs for an event's stats that differ only in the fixed filter query in
 * the URL.
 */
package com.mivatix.organizer.serverapi.service;

import com.mivatix.organizer.eventstats.data.EventStatsModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

public interface DetailsOnTicketSalesService {

    /**
     * The query string is part of the annotation, so eventId 7 requests events/7?filter=TODAY.
     * Retrofit accepts this because the query holds no {} placeholders.
     */
    @GET("events/{eventId}?filter=TODAY")
    Call<EventStatsModel> statsForTodayOnly(
        @Path("eventId") long eventId,
        @Header("X_TOKEN") String token,
        @Header("X_ACCESS_TOKEN") String accessToken,
        @Header("X_APP_VERSION") String appVersion,
        @Header("X_DEVICE_NAME") String deviceName
    );

    @GET("events/{eventId}?filter=LAST_7")
    Call<EventStatsModel> statsForLastSevenDays(
        @Path("eventId") long eventId,
        @Header("X_TOKEN") String token,
        @Header("X_ACCESS_TOKEN") String accessToken,
        @Header("X_APP_VERSION") String appVersion,
        @Header("X_DEVICE_NAME") String deviceName
    );
}
