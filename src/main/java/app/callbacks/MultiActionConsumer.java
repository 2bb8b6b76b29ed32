package app.callbacks;

import android.util.Log;

import com.mivatix.organizer.core.security.SecurityStrategy;
import com.mivatix.organizer.toolkit.log.LogsImpl;
import com.mivatix.organizer.toolkit.log.facade.Logger;

import io.reactivex.functions.Consumer;

/**
 * Logs a failure to read the Remote Config flag that turns the security checks on; the error
 * itself still reaches the subscriber.
 */
public final class MultiActionConsumer implements Consumer<Throwable> {
    public final int kind;

    public MultiActionConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Throwable throwable) {
        // The entry is filed under SecurityStrategy and its shouldRunStrategies call, whatever
        // kind is.
        LogsImpl logs = Logger.forClass(SecurityStrategy.class, "shouldRunStrategies");
        logs.setThrowable(throwable);
        // Warning level only: the failure is logged here, not handled.
        logs.log(Log.WARN);
    }
}
