/*
 * Deferred check-out: when called, it runs one of two check-out operations on the business object
 * for the stored user and key. It wraps the result in a single-item Observable. The work therefore
 * runs on whichever thread calls it, for example inside a deferred Observable.
 */
package app.callbacks;

import com.mivatix.organizer.checkin.business.CheckInCheckOutBoImpl;
import com.mivatix.organizer.core.data.UserModel;

import io.reactivex.Observable;

import java.util.concurrent.Callable;

public final class CheckInCallable implements Callable {
    public final CheckInCheckOutBoImpl checkInBo;
    public final UserModel user;
    public final String key;
    public final int mode;

    public CheckInCallable(CheckInCheckOutBoImpl checkInBo, UserModel user, String key, int mode) {
        this.mode = mode;
        this.checkInBo = checkInBo;
        this.user = user;
        this.key = key;
    }

    @Override
    public Object call() {
        // Mode 0 calls checkOut with false as its third argument. Any other mode, for example 1,
        // calls checkOutLocally instead.
        switch (mode) {
            case 0:
                return io.reactivex.Observable.just(checkInBo.checkOut(user, key, false));
            default:
                return io.reactivex.Observable.just(checkInBo.checkOutLocally(user, key));
        }
    }
}
