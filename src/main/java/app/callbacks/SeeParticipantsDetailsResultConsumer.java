/*
 * Handles a failed participant list refresh on the details screen. Each branch logs at level 5
 * through the shared LogsImpl, then stops the refresh indicator and shows the list update error.
 * Kind 0 expects a LocalDaoCallOutcome and logs its printed form as the result. Every other kind
 * expects a Throwable and logs it as the throwable.
 */
package app.callbacks;

import com.mivatix.organizer.addparticipants.detailview.view.SeeParticipantsDetailsActivity;
import com.mivatix.organizer.addparticipants.detailview.view.SeeParticipantsDetailsView;
import com.mivatix.organizer.core.data.LocalDaoCallOutcome;
import com.mivatix.organizer.toolkit.log.LogsImpl;

import io.reactivex.functions.Consumer;

public final class SeeParticipantsDetailsResultConsumer implements Consumer {

    /**
     * The LogsImpl comes in through the constructor rather than being made here, so entries go to
     * the caller's logger.
     */
    public final LogsImpl logs;
    public final SeeParticipantsDetailsView view;
    public final int kind;

    /**
     * The view must be a SeeParticipantsDetailsActivity, since every branch casts it to call
     * stopRefreshing and showListUpdateError.
     */
    public SeeParticipantsDetailsResultConsumer(LogsImpl logs, 
                                                SeeParticipantsDetailsView view, 
                                                int kind) {
        this.kind = kind;
        this.logs = logs;
        this.view = view;
    }

    @Override
    public final void accept(Object object) {

        switch (kind) {
            case 0:
                LocalDaoCallOutcome outcome = (LocalDaoCallOutcome) object;
                String result = outcome.print();
                LogsImpl logs = this.logs;
                logs.setResult(result);
                logs.logWithLevel(5);
                SeeParticipantsDetailsActivity activity =
                    (SeeParticipantsDetailsActivity) view;
                activity.stopRefreshing();
                activity.showListUpdateError();
                break;
            case 1:
                LogsImpl logs1 = this.logs;
                logs1.setThrowable((Throwable) object);
                logs1.logWithLevel(5);
                SeeParticipantsDetailsActivity activity1 =
                    (SeeParticipantsDetailsActivity) view;
                activity1.stopRefreshing();
                activity1.showListUpdateError();
                break;
            case 2:
            default:
                LogsImpl logs2 = this.logs;
                logs2.setThrowable((Throwable) object);
                logs2.logWithLevel(5);
                SeeParticipantsDetailsActivity activity2 =
                    (SeeParticipantsDetailsActivity) view;
                activity2.stopRefreshing();
                activity2.showListUpdateError();
                break;
        }
    }
}
