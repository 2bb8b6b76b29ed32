/*
 * Defers a paged access-log lookup for one user: the DAO query runs only when call() is invoked,
 * and its result is emitted as a one-item Observable.
 */
package app.callbacks;

import com.mivatix.organizer.accesslog.accessloglist.business.AccessLogListBoImpl;
import com.mivatix.organizer.core.data.UserModel;

import io.reactivex.Observable;

import java.util.concurrent.Callable;

public final class AccessLogListCallable implements Callable {

    public final AccessLogListBoImpl business;
    public final UserModel model;
    public final int page;

    public AccessLogListCallable(AccessLogListBoImpl business, UserModel model, int page) {
        this.business = business;
        this.model = model;
        this.page = page;
    }

    @Override
    public final Object call() {
        // The query runs eagerly inside call(); Observable.just only wraps the finished result.
        return Observable.just(this.business.accessLogDao.findParticipantAccessLogs(this.model, this.page));
    }
}
