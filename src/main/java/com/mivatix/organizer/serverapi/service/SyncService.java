/*
 * Declares two Retrofit POST overloads that upload participant data for an event and return the
 * server's sync response. One of them adds an instance id path segment.
 */
package com.mivatix.organizer.serverapi.service;

import com.mivatix.organizer.syncparticipants.data.SyncResponseWrapperModel;
import com.mivatix.organizer.syncparticipants.data.SyncUploadDataModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface SyncService {

    /**
     * Parameter order does not matter to Retrofit, because each annotation decides placement; that
     * is why the body can sit between headers. For example, eventId 42 and isCustomForm 1 give
     * events/42/syncParticipants?custom_form=1.
     */
    @POST("events/{eventId}/syncParticipants")
    Call<SyncResponseWrapperModel> sync(
        @Path("eventId") long eventId,
        @Query("custom_form") int isCustomForm,
        @Header("X_TOKEN") String token,
        @Body SyncUploadDataModel uploadData,
        @Header("X_ACCESS_TOKEN") String accessToken,
        @Header("X_APP_VERSION") String appVersion,
        @Header("X_DEVICE_NAME") String deviceName
    );

    /**
     * Scoped overload: eventId 42, instanceId 3 and isCustomForm 0 give
     * events/42/3/syncParticipants?custom_form=0.
     */
    @POST("events/{eventId}/{instanceId}/syncParticipants")
    Call<SyncResponseWrapperModel> sync(
        @Path("eventId") long eventId,
        @Path("instanceId") long instanceId,
        @Query("custom_form") int isCustomForm,
        @Header("X_TOKEN") String token,
        @Body SyncUploadDataModel uploadData,
        @Header("X_ACCESS_TOKEN") String accessToken,
        @Header("X_APP_VERSION") String appVersion,
        @Header("X_DEVICE_NAME") String deviceName
    );
}
