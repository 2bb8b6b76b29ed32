/*
 * Handles the result of a check-in or check-out done offline for one row of the participants list,
 * recording a local call outcome and marking both the event and the presenter message as offline.
 * The constructor used fixes the kind: the one taking the date before the ticket code builds a
 * check-in consumer, the one taking the ticket code before the date a check-out consumer. accept
 * casts the result to the matching model, logs the call, then maps the status to event tracking
 * and a row update or message on the activity, or to a presenter call that reloads or rebinds the
 * user.
 */
package com.mivatix.organizer.participantslist.presenter;

import android.util.Log;

import com.mivatix.organizer.R;
import com.mivatix.organizer.checkin.data.CheckInStatus;
import com.mivatix.organizer.checkin.data.CheckOutStatus;
import com.mivatix.organizer.checkin.data.FullCheckInResultModel;
import com.mivatix.organizer.checkin.data.FullCheckOutResultModel;
import com.mivatix.organizer.core.data.LocalDaoCallOutcome;
import com.mivatix.organizer.core.exceptions.CheckInException;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.mivatix.organizer.participantslist.view.ParticipantsListActivity;
import com.mivatix.organizer.toolkit.eventtracking.Event;
import com.mivatix.organizer.toolkit.log.LogsImpl;

import io.reactivex.functions.Consumer;

import java.util.Date;

public final class OfflineCheckInOutResultConsumer implements Consumer {

    public final ParticipantsListPresenter presenter;
    public final ParticipantsListActivity activity;
    public final int position;
    public final Date date;
    public final String ticketCode;
    /**
     * Local call outcome, recorded by name in the event only; it never chooses a branch.
     */
    public final LocalDaoCallOutcome outcome;
    public final String message;
    // 0 handles a check-out result, any other value a check-in result
    public final int kind;

    /**
     * Date before ticket code selects check-in (kind 1); swapping these two arguments compiles
     * against the other constructor and silently builds a check-out consumer.
     */
    public OfflineCheckInOutResultConsumer(ParticipantsListPresenter presenter, ParticipantsListActivity activity,
                                    int position, Date date, String ticketCode,
                                    LocalDaoCallOutcome outcome, String message) {
        this.kind = 1;
        this.presenter = presenter;
        this.activity = activity;
        this.position = position;
        this.date = date;
        this.ticketCode = ticketCode;
        this.outcome = outcome;
        this.message = message;
    }

    /**
     * Ticket code before date selects check-out (kind 0); Java picks this overload from the
     * argument order alone.
     */
    public OfflineCheckInOutResultConsumer(ParticipantsListPresenter presenter, ParticipantsListActivity activity,
                             int position, String ticketCode, Date date,
                             LocalDaoCallOutcome outcome, String message) {
        this.kind = 0;
        this.presenter = presenter;
        this.activity = activity;
        this.position = position;
        this.ticketCode = ticketCode;
        this.date = date;
        this.outcome = outcome;
        this.message = message;
    }

    @Override
    public final void accept(Object o) {
        switch(kind) {
            case 0:
                // A check-in model handed to a check-out consumer fails here with
                // ClassCastException.
                FullCheckOutResultModel checkedOutResultModel = (FullCheckOutResultModel) o;

                LogsImpl logs = presenter.logger;

                logs.beginCall("onPerformedCheckOutOffline");
                logs.logWithLevel(Log.INFO);

                // End of the elapsed-time figure, with date as its start.
                Date endTime = new Date();
                CheckOutStatus status = checkedOutResultModel.getStatus();

                // DUPLICATE shares the success path with OK, as in the online check-out.
                switch (status) {
                    case DUPLICATE:
                    case OK:
                        Event event = new Event("Fez checkin via L_P");
                        event.putString("Data em milissegundo", Long.toString(date.getTime()));
                        event.putString("Tempo de duração em segundos",
                                BasePresenter.formatElapsedSeconds(date.getTime(), endTime.getTime()));
                        event.putString("Resultado do checkin", checkedOutResultModel.getStatus().name());
                        event.putString("Resultado da requisição", outcome.name());
                        event.putString("Checkin ou checkout", "Check out");
                        // Marks the event as offline; the online consumer puts false here.
                        event.putBoolean("Checkin offline", true);
                        event.putUndefined("Exceção");
                        presenter.trackEvent(event);

                        activity.refreshListFragment(position);
                        activity.showAchievementMessage(R.string.checkout_done, R.drawable.ic_done_red_24dp, message);

                        // First flag false for check-out, second true because this result came
                        // from the offline path.
                        presenter.sendCheckInMessage(ticketCode, date, false, true);
                        break;
                    case ERROR:
                        // Only ERROR shows an error here; DISCARDED, grouped with ERROR online,
                        // has no case and reaches the default warning.
                        activity.showCheckInError(position, message);
                        break;
                    case CANCELLED:
                        activity.refreshListFragment(position);
                        activity.showAchievementMessage(R.string.checkin_out_error_ticket_canelled, R.drawable.ic_error_red_24dp, message);
                        break;
                    case REQUEST_DENIED:
                        presenter.loadCurrentUser(activity);
                        break;
                    case TOKEN_EXPIRED:
                        presenter.bindUserData(activity);
                        break;
                    default:
                        // Unexpected status: log it as a warning
                        logs.beginCall("onPerformedCheckOutOffline");
                        logs.addNamedParameter("status", status.print());
                        // The exception is only attached to the log entry and not thrown, so
                        // accept returns normally for an unknown check-out status.
                        logs.setThrowable(new CheckInException("Reached default branch of switch-case in onPerformedCheckOutOffline()"));
                        logs.logWithLevel(Log.WARN);
                }
                break;
            default:
                // Every non-zero kind reaches this check-in branch.
                FullCheckInResultModel performedCheckInOffLine = (FullCheckInResultModel) o;

                logs = presenter.logger;

                // Logging
                logs.beginCall("onPerformedCheckInOffline");
                logs.logWithLevel(Log.INFO);

                endTime = new Date();
                CheckInStatus checkInStatus = performedCheckInOffLine.getStatus();

                // Only OK succeeds; DUPLICATE and ERROR show the message as an error for the row.
                switch (checkInStatus) {
                    case OK:
                        Event eventCheckIn = new Event("Fez checkin via L_P");
                        eventCheckIn.putString("Código do ingresso", ticketCode);
                        eventCheckIn.putString("Data em milissegundo", Long.toString(date.getTime()));
                        eventCheckIn.putString("Tempo de duração em segundos",
                                BasePresenter.formatElapsedSeconds(date.getTime(), endTime.getTime()));
                        eventCheckIn.putString("Resultado do checkin", performedCheckInOffLine.getStatus().name());
                        eventCheckIn.putString("Resultado da requisição", outcome.name());
                        eventCheckIn.putBoolean("Checkin offline", true);
                        eventCheckIn.putString("Checkin ou checkout", "Check in");
                        eventCheckIn.putUndefined("Exceção");
                        presenter.trackEvent(eventCheckIn);

                        // Update UI
                        activity.showCheckInSuccess(position, message);

                        // Both flags true: check-in path and offline result.
                        presenter.sendCheckInMessage(ticketCode, date, true, true);
                        break;
                    case DUPLICATE:
                    case ERROR:
                        // If error, show the proper message
                        activity.showCheckInError(position, message);
                        break;
                    case REQUEST_DENIED:
                        presenter.loadCurrentUser(activity);
                        break;
                    case TOKEN_EXPIRED:
                        presenter.bindUserData(activity);
                        break;
                    // Statuses without a case, CANCELLED and DISCARDED among them, end here and
                    // throw with the printed status in the message.
                    default:
                        throw new IllegalArgumentException("Encountered an invalid/unknown value of " +
                                "checkInResultModel.status(): " + checkInStatus.print());
                }
        }
    }
}
