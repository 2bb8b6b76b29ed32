/*
 * Combines a stream that emits the app access token with a stream that emits a DiscountsService.
 * From the pair it builds a Retrofit Call that sends a discount email. The Call is returned but
 * not executed here.
 */
package com.mivatix.organizer.discountcode.discounts.domain

import app.callbacks.EmitterSource

import com.mivatix.organizer.core.data.AppOnDeviceModel
import com.mivatix.organizer.core.data.UserModel

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.BiFunction
import io.reactivex.internal.operators.observable.ObservableCreate

import retrofit2.Call

class ObfuscateSendDiscountEmailCallUseCase {

    fun sendDiscountEmail(eventId: Long, discountId: Long, appOnDeviceModel: AppOnDeviceModel, userModel: UserModel, email: String): Observable<Call<Void>> {
        // Emits the app access token.
        val getAppToken = ObservableCreate(EmitterSource(12) as ObservableOnSubscribe<String>)
        val getDiscountsService = GetDiscountsServiceUseCase.createDiscountsService()

        val sendDiscountEmailCall = SendDiscountEmailCall(eventId, discountId, appOnDeviceModel, userModel, email)

        // zip waits until both sources have emitted and pairs their first items. If either source
        // fails, the result fails and no Call is built. The subscriber must still execute or
        // enqueue the Call it receives.
        return Observable.zip(getAppToken, getDiscountsService, BiFunction(sendDiscountEmailCall))
    }
}
