package app.callbacks;

import com.mivatix.organizer.core.data.TicketTypeModel;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.mivatix.organizer.eventstats.details.checkins.presenter.CheckInsDetailsPresenter;

import io.reactivex.functions.Consumer;

/**
 * Kinds 1 and 2 add a filtered ticket type's check-ins and sales to the check-in details totals;
 * kind 3 logs what a presenter stream ended with (an error, or the value it delivered).
 */
public final class PresenterConsumer implements Consumer {
    public final BasePresenter presenter;
    public final int kind;

    public PresenterConsumer(BasePresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public final void accept(Object o) {
        switch (kind) {
            case 1: {
                CheckInsDetailsPresenter details = (CheckInsDetailsPresenter) presenter;
                // Adds to the running total; a ticket type emitted twice is counted twice.
                details.totalCheckins += ((TicketTypeModel) o).getQuantity();
                return;
            }
            case 2: {
                CheckInsDetailsPresenter details = (CheckInsDetailsPresenter) presenter;
                // Sales take each type's maximum quantity.
                details.totalSalesQuantity += ((TicketTypeModel) o).getMaxQuantity();
                return;
            }
            default:
                // Kind 3 and any other kind: a Throwable is logged at level 5, anything else as
                // its string at level 4, null as "null".
                if (o instanceof Throwable) {
                    StaticHelpers.logException(presenter.logger, "updateUi.onError", (Throwable) o, 5);
                } else {
                    StaticHelpers.logMessage(presenter.logger, "updateUi.onNext", String.valueOf(o), 4);
                }
        }
    }
}
