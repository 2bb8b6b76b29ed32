/*
 * Wraps a check-in or check-out on the config check-in business object as an Observable source. On
 * subscribe it runs checkIn or checkOut, chosen by the flag, with the time and user given at
 * construction. Then, unless disposed, it emits one placeholder Object and completes.
 */
package app.callbacks;

import com.mivatix.organizer.configcheckin.business.ConfigCheckInBoImpl;
import com.mivatix.organizer.core.data.UserModel;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class ConfigCheckInSubscriber implements ObservableOnSubscribe {
    public final ConfigCheckInBoImpl bo;
    public final boolean checkInFlag;
    public final long time;
    public final UserModel user;

    public ConfigCheckInSubscriber(ConfigCheckInBoImpl configCheckInBoImpl, boolean z, long j, UserModel userModel) {
        this.bo = configCheckInBoImpl;
        this.checkInFlag = z;
        this.time = j;
        this.user = userModel;
    }

    @Override // io.reactivex.ObservableOnSubscribe
    public final void subscribe(ObservableEmitter observableEmitter) {
        ConfigCheckInBoImpl configCheckInBoImpl = this.bo;
        boolean z = this.checkInFlag;
        long j = this.time;
        UserModel userModel = this.user;
        if (z) {
            configCheckInBoImpl.checkIn(j, userModel);
        } else {
            configCheckInBoImpl.checkOut(j, userModel);
        }
        // The work runs before the disposal check, so a subscriber that disposed meanwhile still
        // has the action done but receives no item or completion. With Observable.create, an
        // exception thrown by checkIn or checkOut reaches onError.
        if (observableEmitter.isDisposed()) {
            return;
        }
        // The new Object carries no data; it only signals that the call finished.
        observableEmitter.onNext(new Object());
        observableEmitter.onComplete();
    }
}
