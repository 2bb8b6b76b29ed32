/*
 * Declares the Retrofit endpoints for adding participants by manual order. They list an event's
 * available tickets, start an order from selected tickets, and complete or cancel an order by
 * reservation id. Every method sends the same four headers, and Retrofit leaves out any header
 * whose value is null.
 */
package com.mivatix.organizer.serverapi.service;

import com.mivatix.organizer.addparticipants.choosefill.data.CancelReservationResponseModel;
import com.mivatix.organizer.addparticipants.choosetickets.data.EventTicketsModel;
import com.mivatix.organizer.addparticipants.choosetickets.data.SelectedTicketsModel;
import com.mivatix.organizer.addparticipants.choosetickets.data.StartManualOrderResultModel;
import com.mivatix.organizer.addparticipants.form.data.CompleteManualOrderResultModel;
import com.mivatix.organizer.addparticipants.form.data.UploadManualOrderModelWrapper;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface AddTicketsService {

    /**
     * Cancellation is a GET. For example, eventId 12 and reservationId "R1" request
     * events/12/cancelManualOrder/R1 relative to the base URL. A null reservationId makes Retrofit
     * throw IllegalArgumentException when it builds the request.
     */
    @GET("events/{event_id}/cancelManualOrder/{reservation_id}")
    Call<CancelReservationResponseModel> cancelReservation(
        @Path("event_id") long eventId,
        @Path("reservation_id") String reservationId,
        @Header("X_TOKEN") String token,
        @Header("X_ACCESS_TOKEN") String accessToken,
        @Header("X_APP_VERSION") String appVersion,
        @Header("X_DEVICE_NAME") String deviceName
        );

    /**
     * The Gson converter serializes the wrapper to JSON as the request body. The path and headers
     * follow the same rules as cancelReservation.
     */
    @POST("events/{event_id}/completeManualOrder/{reservation_id}")
    Call<CompleteManualOrderResultModel> completeManualOrder(
        @Body UploadManualOrderModelWrapper manualOrder,
        @Path("event_id") long eventId,
        @Path("reservation_id") String reservationId,
        @Header("X_TOKEN") String token,
        @Header("X_ACCESS_TOKEN") String accessToken,
        @Header("X_APP_VERSION") String appVersion,
        @Header("X_DEVICE_NAME") String deviceName
        );

    @GET("events/{eventId}/ticketsAvailable")
    Call<EventTicketsModel> eventTickets(
        @Path("eventId") long eventId,
        @Header("X_TOKEN") String token,
        @Header("X_ACCESS_TOKEN") String accessToken,
        @Header("X_APP_VERSION") String appVersion,
        @Header("X_DEVICE_NAME") String deviceName
        );

    /**
     * The selected tickets are sent as the JSON body, and the result model is parsed from the
     * response.
     */
    @POST("events/{event_id}/startManualOrder")
    Call<StartManualOrderResultModel> startManualOrder(
        @Body SelectedTicketsModel tickets,
        @Path("event_id") long eventId,
        @Header("X_TOKEN") String token,
        @Header("X_ACCESS_TOKEN") String accessToken,
        @Header("X_APP_VERSION") String appVersion,
        @Header("X_DEVICE_NAME") String deviceName
        );
}
