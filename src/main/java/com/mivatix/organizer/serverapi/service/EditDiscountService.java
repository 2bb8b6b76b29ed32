/*
 * Declares Retrofit endpoints that create a discount code with POST and replace one with PUT. Both
 * send the same Gson-serialized upload model as the body.
 */
package com.mivatix.organizer.serverapi.service;

import com.mivatix.organizer.discountcode.create.data.model.CreateDiscountCodeUploadModel;
import com.mivatix.organizer.discountcode.create.data.model.EditDiscountResultModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface EditDiscountService {

        /**
         * The response is typed Object, so Gson yields generic maps, lists, strings, numbers or
         * booleans rather than a model. The caller must inspect the result by hand.
         */
        @POST("events/{event_id}/discountCodes")
        Call<Object> createDiscount(
            @Path("event_id") long eventId,
            @Body CreateDiscountCodeUploadModel body,
            @Header("X_TOKEN") String token,
            @Header("X_ACCESS_TOKEN") String accessToken,
            @Header("X_APP_VERSION") String appVersion,
            @Header("X_DEVICE_NAME") String deviceName
            );

        /**
         * The long discountCodeId fills the discount_code placeholder, so eventId 9 and id 2 give
         * a PUT to events/9/discountCodes/2.
         */
        @PUT("events/{event_id}/discountCodes/{discount_code}")
        Call<EditDiscountResultModel> editDiscount(
            @Path("event_id") long eventId,
            @Path("discount_code") long discountCodeId,
            @Body CreateDiscountCodeUploadModel body,
            @Header("X_TOKEN") String token,
            @Header("X_ACCESS_TOKEN") String accessToken,
            @Header("X_APP_VERSION") String appVersion,
            @Header("X_DEVICE_NAME") String deviceName
            );
}
