/*
 * Declares one Retrofit GET that downloads an event's stats from events/{eventId} with no filter,
 * unlike the filtered variants in DetailsOnTicketSalesService.
 */
package com.mivatix.organizer.serverapi.service;

import com.mivatix.organizer.eventstats.data.EventStatsModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

public interface EventStatsService {

    @GET("events/{eventId}")
    Call<EventStatsModel> downloadEventStats(
        @Path("eventId") long eventId,
        @Header("X_TOKEN") String token,
        @Header("X_ACCESS_TOKEN") String accessToken,
        @Header("X_APP_VERSION") String appVersion,
        @Header("X_DEVICE_NAME") String deviceName
    );
}
