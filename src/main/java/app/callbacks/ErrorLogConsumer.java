/*
 * Error handler that logs the received Throwable at level 5 and, for participant-detail use, also
 * shows a check-in error. Kinds 4 and 5 only log, through a logger for IsDeviceRootedInteractor
 * named by kind. Kind 0 and every other kind log through the given LogsImpl and then call
 * showCheckInError with the stored event name and participant id.
 */
package app.callbacks;

import com.mivatix.organizer.addparticipants.detailview.view.SeeParticipantsDetailsActivity;
import com.mivatix.organizer.core.security.antiroot.domain.IsDeviceRootedInteractor;
import com.mivatix.organizer.toolkit.log.LogsImpl;
import com.mivatix.organizer.toolkit.log.facade.Logger;

import io.reactivex.functions.Consumer;

public final class ErrorLogConsumer implements Consumer {
    public final int kind;
    public final LogsImpl logs;
    public final SeeParticipantsDetailsActivity activity;
    public final Integer participantId;
    public final String eventName;

    public ErrorLogConsumer(LogsImpl logsImpl, SeeParticipantsDetailsActivity seeParticipantsDetailsActivity, Integer num, String str, int kind) {
        this.kind = kind;
        this.logs = logsImpl;
        this.activity = seeParticipantsDetailsActivity;
        this.participantId = num;
        this.eventName = str;
    }

    /**
     * Form for a failed Remote Config read of the root checks: 4 the double confirmation, 5 the
     * RootBeer flag.
     */
    public ErrorLogConsumer(int kind) {
        this.kind = kind;
        // Only kind 4 gets the double-confirmation name; any other value passed here gets the
        // RootBeer name.
        this.logs = Logger.forClass(IsDeviceRootedInteractor.class, kind == 4 ? "exitOnlyIfRootDoubleConfirmed" : "exitIfRootbeerReturnsTrue");
        this.activity = null;
        this.participantId = null;
        this.eventName = null;
    }

    @Override
    public final void accept(Object obj) {
        int kind = this.kind;
        Throwable error = (Throwable) obj;
        switch (kind) {
            // The one-argument constructor leaves the activity null, so only kinds 4 and 5 suit
            // it; any other kind would throw NullPointerException when showCheckInError is called.
            case 4:
            case 5:
                this.logs.setThrowable(error);
                this.logs.logWithLevel(5);
                return;
            case 0:
                this.logs.setThrowable(error);
                this.logs.logWithLevel(5);
                this.activity.showCheckInError(this.eventName, this.participantId);
                return;
            default:
                this.logs.setThrowable(error);
                this.logs.logWithLevel(5);
                this.activity.showCheckInError(this.eventName, this.participantId);
                return;
        }
    }
}
