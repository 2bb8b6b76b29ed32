/*
 * Declares Retrofit GET endpoints that check a ticket code in or out of an event. Each action has
 * two overloads: one scoped by a check-in instance id inserted after the event id, and one without
 * it. All four send the same four headers and return the parsed result model.
 */
package com.mivatix.organizer.serverapi.service;

import com.mivatix.organizer.checkin.data.CheckInResultModel;
import com.mivatix.organizer.checkin.data.CheckOutResultModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

public interface CheckInService {

    /**
     * With an instance id the path gains a segment: eventId 5, instance 3 and ticketCode "ABC"
     * request events/5/3/checkin/ABC.
     */
    @GET("events/{eventId}/{checkInInstanceId}/checkin/{ticketCode}")
    Call<CheckInResultModel> checkIn(
        @Path("eventId") long eventId,
        @Path("checkInInstanceId") long mainApplicationListInstanceId,
        @Path("ticketCode") String ticketCode,
        @Header("X_TOKEN") String token,
        @Header("X_ACCESS_TOKEN") String accessToken,
        @Header("X_APP_VERSION") String appVersion,
        @Header("X_DEVICE_NAME") String deviceName
        );

    /**
     * Overload without an instance id: eventId 5 and "ABC" request events/5/checkin/ABC. Java
     * picks the overload by argument count and types.
     */
    @GET("events/{eventId}/checkin/{ticketCode}")
    Call<CheckInResultModel> checkIn(
        @Path("eventId") long eventId,
        @Path("ticketCode") String ticketCode,
        @Header("X_TOKEN") String token,
        @Header("X_ACCESS_TOKEN") String accessToken,
        @Header("X_APP_VERSION") String appVersion,
        @Header("X_DEVICE_NAME") String deviceName
        );

    /**
     * Mirror of the scoped checkIn, with checkout in the path and a check-out result model.
     */
    @GET("events/{eventId}/{checkInInstanceId}/checkout/{ticketCode}")
    Call<CheckOutResultModel> checkOut(
        @Path("eventId") long eventId,
        @Path("checkInInstanceId") long mainApplicationListInstanceId,
        @Path("ticketCode") String ticketCode,
        @Header("X_TOKEN") String token,
        @Header("X_ACCESS_TOKEN") String accessToken,
        @Header("X_APP_VERSION") String appVersion,
        @Header("X_DEVICE_NAME") String deviceName
        );

    @GET("events/{eventId}/checkout/{ticketCode}")
    Call<CheckOutResultModel> checkOut(
        @Path("eventId") long eventId,
        @Path("ticketCode") String ticketCode,
        @Header("X_TOKEN") String token,
        @Header("X_ACCESS_TOKEN") String accessToken,
        @Header("X_APP_VERSION") String appVersion,
        @Header("X_DEVICE_NAME") String deviceName
        );
}
