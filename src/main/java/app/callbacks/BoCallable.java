/*
 * Wraps one of several business-object calls in a Callable, so the work happens only when call()
 * runs and not when the object is built. The first two constructors fix kind at 0 and 1, and the
 * other two take kind from the caller. target and data are stored as Object and recast in call(),
 * so each kind needs its matching target type. Kinds 0, 1 and 2 return an Observable, while kind 6
 * and the default branch return a Single.
 */
package app.callbacks;

import com.mivatix.organizer.accesslog.accessloglist.business.AccessLogListBoImpl;
import com.mivatix.organizer.checkin.business.CheckInBoImpl;
import com.mivatix.organizer.configcheckin.business.ConfigCheckInBoImpl;
import com.mivatix.organizer.configcheckin.data.FilterModel;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.eventstats.details.checkins.filter.business.CheckInStatsFilterBo;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class BoCallable implements Callable {
    public final int kind;

    public final Object target;

    public final Object data;

    public final boolean flag;

    public final UserModel user;

    public BoCallable(AccessLogListBoImpl target, List data, UserModel user, boolean flag) {
        this.kind = 0;
        this.target = target;
        this.data = data;
        this.user = user;
        this.flag = flag;
    }

    public BoCallable(CheckInBoImpl target, UserModel user, String data, boolean flag) {
        this.kind = 1;
        this.target = target;
        this.user = user;
        this.data = data;
        this.flag = flag;
    }

    /**
     * The kind given here decides the casts in call(): 2 needs a CheckInStatsFilterBo, and any
     * kind without its own case needs a ConfigCheckInBoImpl with an ArrayList.
     */
    public BoCallable(Object target, List data, boolean flag, UserModel user, int kind) {
        this.kind = kind;
        this.target = target;
        this.data = data;
        this.flag = flag;
        this.user = user;
    }

    /**
     * Kind 6: the ticket types of the user's check-in configuration whose names contain the
     * query.
     */
    public BoCallable(Object target, UserModel user, CharSequence query, int kind) {
        this.kind = kind;
        this.target = target;
        this.data = query;
        this.flag = false;
        this.user = user;
    }

    @Override
    public Object call() {
        switch (this.kind) {
            case 0: {
                AccessLogListBoImpl target = (AccessLogListBoImpl) this.target;

                // Flattens the list, drops the items the filter rejects, converts each one with
                // the user and flag, and gathers the results into one list emitted once; an empty
                // input gives an empty list.
                return Observable.just((List) this.data)
                    .flatMapIterable(new MultiCallback(2))
                    .filter(new MultiCallback(1))
                    .map(new MultiModeCallback(0, target, this.user, flag))
                    .toList()
                    .toObservable()
                ;
            }
            case 1: {
                CheckInBoImpl target = (CheckInBoImpl) this.target;
                String data = (String) this.data;
                // checkIn runs synchronously inside call(), and its result is emitted as one item.
                return Observable.just(target.checkIn(this.user, data, flag));
            }
            case 2: {
                CheckInStatsFilterBo target = (CheckInStatsFilterBo) this.target;
                return Observable.just(target.localDao.configureAll((List) this.data, flag, user));
            }
            case 6: {
                ConfigCheckInBoImpl target = (ConfigCheckInBoImpl) this.target;
                // Names and query are compared without accents or case, as the search field shows.
                String query = ConfigCheckInBoImpl.normalize(String.valueOf(this.data));
                // Matches keep their stored order; a null query becomes the text "null" through
                // String.valueOf, and an empty normalized query matches every name.
                ArrayList found = new ArrayList();
                for (FilterModel filter : target.localDao.loadConfigCheckIn(this.user).getFilters()) {
                    if (ConfigCheckInBoImpl.normalize(filter.getName()).contains(query)) {
                        found.add(filter);
                    }
                }
                return Single.just(found);
            }
            default: {
                ConfigCheckInBoImpl target = (ConfigCheckInBoImpl) this.target;

                ArrayList access = (ArrayList) this.data;
                // doOnNext only adds a per-item side effect, so the collected list holds the same
                // items that went in.
                return Observable.just(access)
                    .flatMapIterable(new MultiCallback(2))
                    .doOnNext(new MultiModeCallback(target, flag, user))
                    .toList()
                ;
            }
        }
    }
}
