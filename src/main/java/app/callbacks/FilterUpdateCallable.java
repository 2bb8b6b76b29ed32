package app.callbacks;

import com.mivatix.organizer.configcheckin.business.ConfigCheckInBoImpl;
import com.mivatix.organizer.core.data.UserModel;

import io.reactivex.Observable;

import java.util.concurrent.Callable;

/**
 * Marks one ticket type as accepted (or not) at check-in for the user when subscribed, and emits
 * the number of rows changed.
 */
public final class FilterUpdateCallable implements Callable {
    public final ConfigCheckInBoImpl bo;
    public final boolean checked;
    public final long filterId;
    public final UserModel user;

    public FilterUpdateCallable(ConfigCheckInBoImpl bo, boolean checked, long filterId, UserModel user) {
        this.bo = bo;
        this.checked = checked;
        this.filterId = filterId;
        this.user = user;
    }

    @Override
    public Object call() {
        // The write runs inside call(), before the Observable exists; the Observable only carries
        // its result, so the row count is fixed by then.
        return Observable.just(bo.setConfigured(filterId, user, checked));
    }
}
