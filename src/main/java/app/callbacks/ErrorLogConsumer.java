package app.callbacks;

import com.mivatix.organizer.addparticipants.detailview.view.SeeParticipantsDetailsActivity;
import com.mivatix.organizer.toolkit.log.LogsImpl;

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

    @Override
    public final void accept(Object obj) {
        // Both kinds behave the same: log the error at level 5, then show the check-in error for
        // this participant and event.
        int kind = this.kind;
        Throwable error = (Throwable) obj;
        switch (kind) {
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
