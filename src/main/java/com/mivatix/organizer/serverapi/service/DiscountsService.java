/*
 * Declares Retrofit endpoints that list an event's discount codes, email one code to an address
 * and delete a code. Each is keyed by path ids and sent with the same four headers.
 */
package com.mivatix.organizer.serverapi.service;

import com.mivatix.organizer.discountcode.discounts.data.DeleteDiscountResultModel;
import com.mivatix.organizer.discountcode.discounts.data.EventApiDiscountModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

public interface DiscountsService {

    /**
     * Gson converts the JSON array in the response into a list of discount models.
     */
    @GET("events/{event_id}/discountCodes")
    Call<List<EventApiDiscountModel>> getEventDiscounts(
        @Path("event_id") long event_id,
        @Header("X_TOKEN") String token,
        @Header("X_ACCESS_TOKEN") String accessToken,
        @Header("X_APP_VERSION") String appVersion,
        @Header("X_DEVICE_NAME") String deviceName
    );

    /**
     * With Call<Void> no body is converted, so the caller learns the outcome from the HTTP status
     * alone. For example, ids 9 and 2 give events/9/discountCodes/2/sendEmail/ followed by the
     * email.
     */
    @GET("events/{event_id}/discountCodes/{discount_code_id}/sendEmail/{email}")
    Call<Void> sendDiscountEmail(
        @Path("event_id") long event_id,
        @Path("discount_code_id") long discount_id,
        @Path("email") String email,
        @Header("X_TOKEN") String token,
        @Header("X_ACCESS_TOKEN") String accessToken,
        @Header("X_APP_VERSION") String appVersion,
        @Header("X_DEVICE_NAME") String deviceName
    );

    /**
     * Uses HTTP DELETE on the same resource path as editDiscount's PUT, for example
     * events/9/discountCodes/2.
     */
    @DELETE("events/{event_id}/discountCodes/{discount_code_id}")
    Call<DeleteDiscountResultModel> deleteDiscount(
        @Path("event_id") long eventId,
        @Path("discount_code_id") long discountCodeId,
        @Header("X_TOKEN") String token,
        @Header("X_ACCESS_TOKEN") String accessToken,
        @Header("X_APP_VERSION") String appVersion,
        @Header("X_DEVICE_NAME") String deviceName
    );
}
