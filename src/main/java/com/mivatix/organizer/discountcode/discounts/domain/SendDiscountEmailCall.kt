/*
 * Holds one discount email request's event and discount ids, the recipient email, and the user and
 * device models. When zip supplies the token and the service, it reads the role, device id and app
 * version. It then builds the sendDiscountEmail Call without running it.
 */
package com.mivatix.organizer.discountcode.discounts.domain

import com.mivatix.organizer.core.data.AppOnDeviceModel
import com.mivatix.organizer.core.data.UserModel
import com.mivatix.organizer.serverapi.service.DiscountsService

import retrofit2.Call

internal class SendDiscountEmailCall( val eventId: Long
                                   , val discountId: Long
                                   , val appOnDeviceModel: AppOnDeviceModel
                                   , val userModel: UserModel
                                   , val email: String): (String, DiscountsService) -> Call<Void>{


    override fun invoke(appAccessToken: String, discountsService: DiscountsService): Call<Void> {

        val userRole = userModel.userRole
        val deviceId = appOnDeviceModel.deviceId
        val appVersion = appOnDeviceModel.appVersion


        // The arguments are positional and must follow DiscountsService.sendDiscountEmail's
        // parameter order. Swapping eventId and discountId, which are both Long, would still
        // compile.
        return discountsService.sendDiscountEmail(
                eventId,
                discountId,
                email,
                userRole,
                appAccessToken,
                deviceId,
                appVersion)
    }
}
