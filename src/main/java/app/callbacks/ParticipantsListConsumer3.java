/*
 * Rx consumer for the participants list screen that routes each received value to its presenter
 * according to the mode. Modes 0 and 1 treat the value as a Throwable and pass it to the
 * presenter's print-error handling together with the activity. Mode 2 and any other mode treat it
 * as the outcome of a failed local user lookup. They log the printed outcome at level 5 under a
 * check-out or check-in label, then rebind user data to the activity.
 */
package app.callbacks;

import com.mivatix.organizer.core.data.LocalDaoCallOutcome;
import com.mivatix.organizer.participantslist.presenter.ParticipantsListPresenter;
import com.mivatix.organizer.participantslist.view.ParticipantsListActivity;
import com.mivatix.organizer.toolkit.log.LogsImpl;

import io.reactivex.functions.Consumer;

public final class ParticipantsListConsumer3 implements Consumer {

    public final ParticipantsListPresenter presenter;

    public final ParticipantsListActivity activity;
    /**
     * The mode sets the branch and so the type the accepted value must have; a value of any other
     * type fails with ClassCastException.
     */
    public final int mode;

    public ParticipantsListConsumer3(ParticipantsListPresenter presenter, ParticipantsListActivity activity, int mode) {
        this.presenter = presenter;
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void accept(Object obj) {
        final ParticipantsListPresenter presenter = this.presenter;
        final ParticipantsListActivity activity = this.activity;


        switch (this.mode) {
            case 0:
                Throwable error = (Throwable) obj;
                int defaultValue = presenter.defaultValue;

                presenter.handlePrintError(error, activity);
                break;
            case 1:
                error = (Throwable) obj;
                defaultValue = presenter.defaultValue;

                presenter.handlePrintError(error, activity);
                break;
            case 2:
                LocalDaoCallOutcome localDaoCallOutcome = (LocalDaoCallOutcome) obj;
                defaultValue = presenter.defaultValue;

                // Mode 2 labels the entry as the offline check-out user lookup and the default
                // branch uses the check-in label; apart from that label the two branches run the
                // same steps.
                LogsImpl logsOut = presenter.logger;
                logsOut.beginCall("performCheckOutOffline().currentUser().onFailed");
                logsOut.addParameter(localDaoCallOutcome.print());
                logsOut.logWithLevel(5);

                // User data is rebound only after the failure has been logged, in both outcome
                // branches.
                presenter.bindUserData(activity);
                break;
            default:
                LocalDaoCallOutcome outcome = (LocalDaoCallOutcome) obj;
                defaultValue = presenter.defaultValue;

                LogsImpl logsIn = presenter.logger;
                logsIn.beginCall("performCheckInOffline().currentUser().onFailed");
                logsIn.addParameter(outcome.print());
                logsIn.logWithLevel(5);

                presenter.bindUserData(activity);
        }
    }
}
