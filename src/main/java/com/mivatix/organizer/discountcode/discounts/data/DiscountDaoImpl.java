/*
 * Remote data-access object for discounts that extends BaseRemoteDao. It holds two use cases
 * passed to its constructor: one that supplies the discounts service and one that supplies the app
 * access token. It declares no methods of its own.
 */
package com.mivatix.organizer.discountcode.discounts.data;

import com.mivatix.organizer.core.data.BaseRemoteDao;
import com.mivatix.organizer.core.domain.GetAppAccessTokenUseCase;
import com.mivatix.organizer.discountcode.discounts.domain.GetDiscountsServiceUseCase;

public class DiscountDaoImpl extends BaseRemoteDao {
    public final GetAppAccessTokenUseCase appAccessTokenUseCase;

    public final GetDiscountsServiceUseCase discountsServiceUseCase;

    public DiscountDaoImpl(GetDiscountsServiceUseCase discountsServiceUseCase, GetAppAccessTokenUseCase appAccessTokenUseCase) {
        this.discountsServiceUseCase = discountsServiceUseCase;
        this.appAccessTokenUseCase = appAccessTokenUseCase;
    }
}
