/*
 * Builds a cold observable that gets a Retrofit instance from BackgroundCheckCallable(2) when
 * subscribed and maps it to a DiscountsService. Nothing runs until subscription, and each
 * subscriber calls the Callable again.
 */
package com.mivatix.organizer.discountcode.discounts.domain

import app.callbacks.BackgroundCheckCallable

import com.mivatix.organizer.serverapi.service.DiscountsService

import io.reactivex.internal.operators.observable.ObservableFromCallable
import io.reactivex.internal.operators.observable.ObservableMap

import retrofit2.Retrofit

import java.util.concurrent.Callable

object GetDiscountsServiceUseCase {

    fun createDiscountsService(): ObservableMap<Retrofit, DiscountsService> {
        // Supplies the Retrofit instance.
        val backgroundCreateRetrofitObservable = ObservableFromCallable(BackgroundCheckCallable(2) as Callable<Retrofit>)

        val retrofitDiscountsService = DiscountsServiceMapper()

        return ObservableMap(backgroundCreateRetrofitObservable, retrofitDiscountsService)
    }
}
