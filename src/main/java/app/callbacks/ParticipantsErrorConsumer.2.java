package app.callbacks;

import com.mivatix.organizer.core.data.LocalDaoCallOutcome;
import com.mivatix.organizer.participantslist.presenter.ParticipantsListPresenter;
import com.mivatix.organizer.participantslist.view.ParticipantsListActivity;

import io.reactivex.functions.Consumer;

import java.util.Date;

/**
 * Error handler for offline check-in work: selector 0 for check-out, any other value for check-in.
 * The flag passed to logCheckInError tells the two apart, and both show the error at the same list
 * position and label.
 */
public final class ParticipantsErrorConsumer implements Consumer {
    public final int selector;
    public final ParticipantsListPresenter presenter;
    public final Date date;
    public final LocalDaoCallOutcome outcome;
    public final ParticipantsListActivity activity;
    public final int position;
    public final String label;

    /**
     * The text argument is not stored.
     */
    public ParticipantsErrorConsumer(int position, int selector, LocalDaoCallOutcome outcome, ParticipantsListPresenter presenter,
            ParticipantsListActivity activity, String text, String label, Date date) {
        this.selector = selector;
        this.presenter = presenter;
        this.date = date;
        this.outcome = outcome;
        this.activity = activity;
        this.position = position;
        this.label = label;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
        switch (this.selector) {
            case 0: {
                int i = ParticipantsListPresenter.defaultValue;
                this.presenter.logCheckInError(this.date, this.outcome, throwable, false);
                StaticHelpers.logException(this.presenter.logger, "performCheckOutOffline().onThrowable", throwable, 5);
                this.activity.showCheckInError(this.position, this.label);
                return;
            }
            default: {
                int i = ParticipantsListPresenter.defaultValue;
                this.presenter.logCheckInError(this.date, this.outcome, throwable, true);
                StaticHelpers.logException(this.presenter.logger, "checkInOfflineObservable().onThrowable", throwable, 5);
                this.activity.showCheckInError(this.position, this.label);
                return;
            }
        }
    }
}
