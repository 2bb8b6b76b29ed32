/*
 * Wraps the RetrofitToDiscountsService function as an RxJava Function, so it can be the mapping
 * step of an ObservableMap.
 */
package com.mivatix.organizer.discountcode.discounts.domain

import com.mivatix.organizer.serverapi.service.DiscountsService

import io.reactivex.functions.Function

import retrofit2.Retrofit

internal class DiscountsServiceMapper: Function<Retrofit, DiscountsService> {
    private val serviceFactory = RetrofitToDiscountsService
    override fun apply(retrofit: Retrofit): DiscountsService = serviceFactory(retrofit)
}
