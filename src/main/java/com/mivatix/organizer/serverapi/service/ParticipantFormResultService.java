/*
 * Declares one Retrofit GET for a participant's custom form values, looked up by event id and
 * ticket code.
 */
package com.mivatix.organizer.serverapi.service;

import com.mivatix.organizer.participantform.data.ParticipantFormModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

public interface ParticipantFormResultService {

    /**
     * Here eventId is a String, unlike the long ids elsewhere, so a null eventId or ticketCode
     * makes Retrofit throw. Headers come first in the list, but the annotations, not the order,
     * decide each parameter's role.
     */
    @GET("events/{eventId}/participants/{ticketCode}/customFormValues")
    Call<ParticipantFormModel> getparticipantFormValues(
        @Header("X_TOKEN") String token,
        @Header("X_ACCESS_TOKEN") String accessToken,
        @Header("X_APP_VERSION") String appVersion,
        @Header("X_DEVICE_NAME") String deviceName,
        @Path("eventId") String eventId,
        @Path("ticketCode") String ticketCode
    );
}
