/*
 * RxJava BiFunction that builds the request deleting one discount from one event, taking a string
 * and a DiscountsService as its two inputs.
 */
package app.callbacks;

import com.mivatix.organizer.core.data.BaseRemoteDao;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.discountcode.discounts.data.DiscountDaoImpl;
import com.mivatix.organizer.serverapi.service.DiscountsService;

import io.reactivex.functions.BiFunction;

public final class DeleteDiscountFunction implements BiFunction {
    public final DiscountDaoImpl dao;
    public final long discountId;
    public final long eventId;
    public final UserModel user;

    public DeleteDiscountFunction(DiscountDaoImpl discountDaoImpl, long discountId, long eventId, UserModel userModel) {
        this.dao = discountDaoImpl;
        this.discountId = discountId;
        this.eventId = eventId;
        this.user = userModel;
    }

    @Override
    public final Object apply(Object obj, Object serviceObj) {
        String str = (String) obj;
        DiscountsService discountsService = (DiscountsService) serviceObj;
        BaseRemoteDao remoteDao = this.dao;
        // The incoming string fills the slot after the user's token, the DAO supplies app version
        // and device name, and whatever deleteDiscount returns is passed on unchanged.
        return discountsService.deleteDiscount(this.eventId, this.discountId, this.user.getToken(), str, remoteDao.getAppVersion(), remoteDao.getDeviceName());
    }
}
