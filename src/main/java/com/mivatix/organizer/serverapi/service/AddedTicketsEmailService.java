/*
 * Declares one Retrofit GET that asks the server to email an added-participants order to an
 * address given in the URL path.
 */
package com.mivatix.organizer.serverapi.service;

import com.mivatix.organizer.addparticipants.sendemail.data.SendAddedParticipantsViaEmailResponseModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

public interface AddedTicketsEmailService {

    /**
     * The order number and email address are separate path segments. A null value for either makes
     * Retrofit throw when it builds the request.
     */
    @GET("events/{eventId}/sendEmailOrder/{order_num}/{email}")
    Call<SendAddedParticipantsViaEmailResponseModel> sendEmailOrder(
        @Path("eventId") long eventId,
        @Path("order_num") String reservationId,
        @Path("email") String emailAddress,
        @Header("X_TOKEN") String token,
        @Header("X_ACCESS_TOKEN") String accessToken,
        @Header("X_APP_VERSION") String appVersion,
        @Header("X_DEVICE_NAME") String deviceName
        );
}
