/*
 * Handles the failure paths of a participant sync, and the mode chooses which. Mode 0 receives a
 * Throwable; any other mode receives a RemoteDaoCallOutcome. Both paths clear the presenter's
 * download flag, track an analytics event with the seconds elapsed since startTime and the call
 * result, write a level-5 log entry with the duration, and pass an outcome to the activity's
 * onSyncFailed. A thrown error is reported as RemoteDaoCallOutcome.CAUGHT_THROWABLE, so the view
 * always receives a RemoteDaoCallOutcome.
 */
package app.callbacks;

import com.mivatix.organizer.core.data.RemoteDaoCallOutcome;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.mivatix.organizer.loadingparticipants.presenter.LoadingParticipantsPresenter;
import com.mivatix.organizer.loadingparticipants.view.LoadingParticipantsActivity;
import com.mivatix.organizer.loadingparticipants.view.LoadingParticipantsView;
import com.mivatix.organizer.toolkit.eventtracking.Event;
import com.mivatix.organizer.toolkit.log.LogsImpl;

import io.reactivex.functions.Consumer;

public final class LoadingParticipantsCallback implements Consumer
{
    public final int mode;
    public final LoadingParticipantsPresenter presenter;
    /**
     * Wall-clock milliseconds taken when the sync began. Both the tracked duration and the log's
     * start time use it.
     */
    public final long startTime;
    public final LoadingParticipantsView view;
    
    public LoadingParticipantsCallback(final LoadingParticipantsPresenter presenter, final long startTime, final LoadingParticipantsView view, final int mode) {
        this.mode = mode;
        this.presenter = presenter;
        this.startTime = startTime;
        this.view = view;
    }
    
    @Override
    public final void accept(final Object o) {
        if (this.mode != 0) {
            final RemoteDaoCallOutcome outcome = (RemoteDaoCallOutcome) o;
            final LoadingParticipantsPresenter presenter = this.presenter;
            // Cleared before anything else runs, so the flag is reset even if tracking or logging
            // throws later.
            presenter.downloadInProgress = false;
            final Event event = new Event("Erro carregar participantes tela carregar");
            final long currentTimeMillis = System.currentTimeMillis();
            final long startTime = this.startTime;
            // The elapsed time is computed by BasePresenter.secondsBetween from startTime to the
            // current millisecond clock.
            event.addProperty("Tempo de dura\u00e7\u00e3o em segundos", BasePresenter.secondsBetween(startTime, currentTimeMillis));
            event.addProperty("Resultado da requisi\u00e7\u00e3o", outcome.print());
            // This path has no exception, so the exception property is added empty and both paths
            // send the same set of properties.
            event.addEmptyProperty("Exce\u00e7\u00e3o");
            presenter.eventTracker.track(event);
            final LogsImpl logs = presenter.logs;
            logs.setMethod("syncParticipants");
            logs.setMessage("Failed");
            logs.measureDuration();
            logs.startTime = startTime;
            logs.addDetail("Outcome: " + outcome.print());
            logs.log(5);
            ((LoadingParticipantsActivity) this.view).onSyncFailed(outcome);
            return;
        }
        // In mode 0 the argument must be a Throwable.
        final Throwable e = (Throwable) o;
        final LoadingParticipantsPresenter presenter = this.presenter;
        presenter.downloadInProgress = false;
        final Event event = new Event("Erro carregar participantes tela carregar");
        final long currentTimeMillis = System.currentTimeMillis();
        final long startTime = this.startTime;
        event.addProperty("Tempo de dura\u00e7\u00e3o em segundos", BasePresenter.secondsBetween(startTime, currentTimeMillis));
        // A thrown error is reported as the CAUGHT_THROWABLE outcome, both in the tracked event
        // and to the view.
        final RemoteDaoCallOutcome outcome = RemoteDaoCallOutcome.CAUGHT_THROWABLE;
        event.addProperty("Resultado da requisi\u00e7\u00e3o", outcome.print());
        // Unlike the other path, the event carries the actual throwable in place of an empty
        // exception property.
        event.addThrowable(e);
        presenter.eventTracker.track(event);
        final LogsImpl logs = presenter.logs;
        logs.setMethod("syncParticipants.onError");
        logs.measureDuration();
        logs.startTime = startTime;
        logs.setThrowable(e);
        logs.log(5);
        ((LoadingParticipantsActivity) this.view).onSyncFailed(outcome);
    }
}
