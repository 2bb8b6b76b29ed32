/*
 * Forwards the result of a participant-loading stream to
 * LoadingParticipantsActivity.onLoadOutcome. Kind 0 passes the received LocalDaoCallOutcome as it
 * is. Every other kind turns a throwable into CAUGHT_THROWABLE, so the activity handles errors
 * through the same method.
 */
package app.callbacks;

import com.mivatix.organizer.core.data.LocalDaoCallOutcome;
import com.mivatix.organizer.loadingparticipants.view.LoadingParticipantsActivity;
import com.mivatix.organizer.loadingparticipants.view.LoadingParticipantsView;

import io.reactivex.functions.Consumer;

public final class LoadingParticipantsResultConsumer implements Consumer {
    public final int kind;
    public final LoadingParticipantsView view;

    public LoadingParticipantsResultConsumer(LoadingParticipantsView loadingParticipantsView, int i) {
        this.kind = i;
        this.view = loadingParticipantsView;
    }

    @Override
    public final void accept(Object obj) {
        // The view must be a LoadingParticipantsActivity; for any other implementation the cast
        // fails on every kind.
        switch (this.kind) {
            case 0:
                LocalDaoCallOutcome outcome = (LocalDaoCallOutcome) obj;
                ((LoadingParticipantsActivity) this.view).onLoadOutcome(outcome);
                break;
            case 1:
                Throwable th = (Throwable) obj;
                ((LoadingParticipantsActivity) this.view).onLoadOutcome(LocalDaoCallOutcome.CAUGHT_THROWABLE);
                break;
            default:
                Throwable th2 = (Throwable) obj;
                ((LoadingParticipantsActivity) this.view).onLoadOutcome(LocalDaoCallOutcome.CAUGHT_THROWABLE);
                break;
        }
    }
}
