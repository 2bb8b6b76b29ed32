package app.callbacks;

import android.util.Log;

import com.mivatix.organizer.core.data.RemoteDaoCallOutcome;
import com.mivatix.organizer.core.data.RemoteDaoCallResult;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.dependencies.CoreDependenciesProvider;
import com.mivatix.organizer.eventstats.business.EventStatsBoImpl;
import com.mivatix.organizer.eventstats.business.exceptions.StatsDownloadTakesTooLongException;
import com.mivatix.organizer.toolkit.log.LogsImpl;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeoutException;

/**
 * Error fallback of the stats download with a time limit: logs how long the download ran and goes
 * on with a failed call result (TIMED_OUT after the limit, CAUGHT_THROWABLE otherwise), so the
 * chain continues with the locally stored stats.
 */
public final class EventStatsHandler implements Function<Throwable, Observable> {

    public final int seconds;
    public final long millisBeforeCall;
    public final UserModel user;

    public EventStatsHandler(int seconds, long millisBeforeCall, UserModel user) {
        this.seconds = seconds;
        this.millisBeforeCall = millisBeforeCall;
        this.user = user;
    }

    /**
     * Never rethrows: every error becomes one failed result, so the stream goes on instead of
     * ending with onError.
     */
    @Override
    public final Observable apply(Throwable throwable) {
        // Only a TimeoutException counts as the time limit; any other error is CAUGHT_THROWABLE.
        final boolean timedOut = throwable instanceof TimeoutException;
        final LogsImpl logs = CoreDependenciesProvider.createLogs(EventStatsBoImpl.class);
        logs.beginCall("loadStatsWithTimeout");
        logs.addNamedParameter("seconds", String.valueOf(seconds));
        // Time since the caller's start; for example, started at 1000 ms and failed at 31500 ms
        // logs 30500.
        logs.addNamedParameter("elapsedMillis", String.valueOf(System.currentTimeMillis() - millisBeforeCall));
        // user must not be null, or this fallback itself throws.
        logs.addNamedParameter("user", user.getEmail());
        // A timeout is wrapped with the limit in its message, keeping the TimeoutException as its
        // cause.
        logs.setThrowable(timedOut ? new StatsDownloadTakesTooLongException("Stats download took more than "
                + seconds + " seconds", throwable) : throwable);
        logs.log(Log.WARN);
        // The failed result carries only the outcome, no data.
        return Observable.just(RemoteDaoCallResult.forFailed(
                timedOut ? RemoteDaoCallOutcome.TIMED_OUT : RemoteDaoCallOutcome.CAUGHT_THROWABLE, null));
    }
}
