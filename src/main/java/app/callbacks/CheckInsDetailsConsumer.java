/*
 * Error consumer for the check-in stats details presenter that logs the received error at level 5
 * under the filters observable's call name.
 */
package app.callbacks;

import com.mivatix.organizer.eventstats.details.checkins.presenter.CheckInsDetailsPresenter;

import io.reactivex.functions.Consumer;

/**
 * Kind 0: logs a failure to load the check-in stats filters.
 */
public final class CheckInsDetailsConsumer implements Consumer {
    public final CheckInsDetailsPresenter presenter;
    public final int kind;

    public CheckInsDetailsConsumer(CheckInsDetailsPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public final void accept(Object o) {
        // The incoming value must be a Throwable, or the cast fails.
        StaticHelpers.logException(presenter.logger, "updateUi.filtersObservable.onError", (Throwable) o, 5);
    }
}
