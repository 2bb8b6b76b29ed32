package app.callbacks;

import com.mivatix.organizer.configcheckin.presenter.ConfigCheckInPresenter;
import com.mivatix.organizer.toolkit.log.LogsImpl;

import io.reactivex.functions.Consumer;

/**
 * Logs a failed toggle of one ticket type on the check-in configuration screen, with the filter
 * and the state asked for. Kind 0 is the only kind callers use.
 */
public final class FilterErrorConsumer implements Consumer {
    public final ConfigCheckInPresenter presenter;
    public final boolean checked;
    public final long filterId;
    public final int kind;

    public FilterErrorConsumer(ConfigCheckInPresenter presenter, boolean checked, long filterId, int kind) {
        this.presenter = presenter;
        this.checked = checked;
        this.filterId = filterId;
        this.kind = kind;
    }

    @Override
    public void accept(Object o) {
        LogsImpl logs = presenter.logs;
        logs.beginCall("updateFilter");
        logs.addNamedParameter("filterId", String.valueOf(filterId));
        logs.addNamedParameter("checked", String.valueOf(checked));
        // Only a Throwable may be passed in; any other value fails this cast.
        logs.setThrowable((Throwable) o);
        // Level 5, the level used for failures in this package; PresenterConsumer logs plain
        // values at 4.
        logs.logWithLevel(5);
    }
}
