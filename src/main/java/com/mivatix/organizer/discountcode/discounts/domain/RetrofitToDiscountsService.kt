/*
 * Asks Retrofit to generate an implementation of the DiscountsService interface from the given
 * instance.
 */
package com.mivatix.organizer.discountcode.discounts.domain

import com.mivatix.organizer.serverapi.service.DiscountsService

import retrofit2.Retrofit

internal object RetrofitToDiscountsService: (Retrofit) -> DiscountsService {
    override fun invoke(retrofit: Retrofit): DiscountsService = retrofit.create(DiscountsService::class.java)
}
