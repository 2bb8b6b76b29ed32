/*
 * Handles the result of one online check-in or check-out for a row of the participants list,
 * choosing which by kind, and turns its status into logging, an analytics event, a UI update on
 * the activity and a follow-up call on the presenter. Each instance is built with the row
 * position, the request start time, the ticket code, the remote call outcome and the message to
 * show, and accept reads them when the result arrives. The start time and an end time taken inside
 * accept give the event's duration. REQUEST_DENIED and TOKEN_EXPIRED hand control back to the
 * presenter to reload or rebind the user instead of showing anything.
 */
package com.mivatix.organizer.participantslist.presenter;

import android.util.Log;

import app.callbacks.StaticHelpers;

import com.mivatix.organizer.R;
import com.mivatix.organizer.checkin.data.CheckOutStatus;
import com.mivatix.organizer.checkin.data.FullCheckInResultModel;
import com.mivatix.organizer.checkin.data.FullCheckOutResultModel;
import com.mivatix.organizer.core.data.RemoteDaoCallOutcome;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.mivatix.organizer.participantslist.view.ParticipantsListActivity;
import com.mivatix.organizer.toolkit.eventtracking.Event;
import com.mivatix.organizer.toolkit.log.LogsImpl;

import io.reactivex.functions.Consumer;

import java.util.Date;

/**
 * All fields are final and set once in the constructor, so each instance is tied to one row and
 * one request.
 */
public final class CheckInOutResultConsumer implements Consumer {

    public final ParticipantsListPresenter presenter;
    public final ParticipantsListActivity activity;
    public final int position;
    /**
     * Time the request started; it is sent raw in milliseconds and also serves as the start of the
     * elapsed-time figure.
     */
    public final Date date;
    public final String ticketCode;
    /**
     * Remote call outcome, recorded by name in the event only; it never chooses a branch.
     */
    public final RemoteDaoCallOutcome outcome;
    /**
     * Text passed unchanged to whichever activity message the status selects.
     */
    public final String message;

    // 0 handles a check-out result, any other value a check-in result
    public final int kind;

    public CheckInOutResultConsumer(ParticipantsListPresenter presenter, ParticipantsListActivity activity,
                             int position, Date date, String ticketCode,
                             RemoteDaoCallOutcome outcome, String message,
                             int kind) {
        this.kind = kind;
        this.presenter = presenter;
        this.activity = activity;
        this.position = position;
        this.date = date;
        this.ticketCode = ticketCode;
        this.outcome = outcome;
        this.message = message;
    }

    @Override
    public final void accept(Object o) {
        switch(kind) {
            case 0:
                FullCheckOutResultModel model = (FullCheckOutResultModel) o;

                // Taken when the result arrives, so the reported duration covers the wait from
                // date until now.
                Date endTime = new Date();
                CheckOutStatus status = model.getStatus();

                // The status is logged at INFO before any branch runs, so every check-out result
                // leaves an entry even if a later step fails.
                LogsImpl logs = presenter.logger;

                logs.beginCall("onPerformedCheckOut");
                logs.addNamedParameter("status", status.print());
                logs.logWithLevel(Log.INFO);

                // DUPLICATE takes the same success path as OK here, while the check-in branch
                // below shows it as an error.
                switch (status) {
                    case DUPLICATE:
                    case OK:

                        Event eventCheckIn = new Event("Fez checkin via L_P");
                        eventCheckIn.putString("Data em milissegundo", Long.toString(date.getTime()));
                        eventCheckIn.putString("Código do ingresso", ticketCode);
                        eventCheckIn.putString("Tempo de duração em segundos",
                                BasePresenter.formatElapsedSeconds(date.getTime(), endTime.getTime()));
                        eventCheckIn.putString("Resultado do checkin", model.getStatus().name());
                        eventCheckIn.putString("Resultado da requisição", outcome.name());
                        eventCheckIn.putString("Checkin ou checkout", "Check out");
                        eventCheckIn.putBoolean("Checkin offline", false);
                        eventCheckIn.putUndefined("Exceção");
                        presenter.trackEvent(eventCheckIn);

                        // Refresh the list item and show message
                        activity.refreshListFragment(position);
                        activity.showAchievementMessage(R.string.checkout_done, R.drawable.ic_done_red_24dp, message);

                        // The first flag is false on both check-out paths and true on check-in;
                        // the second is false in this online consumer and true in the offline one.
                        presenter.sendCheckInMessage(ticketCode, date, false, false);
                        break;
                    case ERROR:
                    case DISCARDED:
                        // ERROR and DISCARDED leave the row unrefreshed and only show the message
                        // as an error for that position.
                        activity.showCheckInError(position, message);
                        break;
                    case CANCELLED:
                        // CANCELLED refreshes the row before showing the cancelled-ticket message
                        // with an error icon.
                        activity.refreshListFragment(position);
                        activity.showAchievementMessage(R.string.checkin_out_error_ticket_canelled, R.drawable.ic_error_red_24dp, message);
                        break;
                    case REQUEST_DENIED:
                        // These two branches show nothing on screen; recovery is left to the
                        // presenter using the activity.
                        presenter.loadCurrentUser(activity);
                        break;
                    case TOKEN_EXPIRED:
                        presenter.bindUserData(activity);
                        break;
                    default:
                        // An unexpected check-out status only logs a warning, whereas an
                        // unexpected check-in status below throws.
                        StaticHelpers.logTagMessage(logs, "onPerformedCheckOut", "Reached default branch of switch-case", Log.WARN);
                        break;
                }
            break;

            default:
                // Every non-zero kind reaches this check-in branch.
                FullCheckInResultModel checkInResultModel = (FullCheckInResultModel) o;

                logs = presenter.logger;

                // Unlike check-out, the status is not added to this INFO entry.
                logs.beginCall("onPerformedCheckIn");
                logs.logWithLevel(Log.INFO);

                endTime = new Date();

                // Only OK counts as success on check-in; DUPLICATE and CANCELLED go to the error
                // message, unlike in check-out.
                switch (checkInResultModel.getStatus()) {
                    case OK:
                        Event eventCheckIn = new Event("Fez checkin via L_P");
                        eventCheckIn.putString("Data em milissegundo", Long.toString(date.getTime()));
                        eventCheckIn.putString("Código do ingresso", ticketCode);
                        eventCheckIn.putString("Tempo de duração em segundos",
                                BasePresenter.formatElapsedSeconds(date.getTime(), endTime.getTime()));
                        eventCheckIn.putString("Resultado do checkin", checkInResultModel.getStatus().name());
                        eventCheckIn.putString("Resultado da requisição", outcome.name());
                        eventCheckIn.putString("Checkin ou checkout", "Check in");
                        eventCheckIn.putBoolean("Checkin offline", false);
                        eventCheckIn.putUndefined("Exceção");
                        presenter.trackEvent(eventCheckIn);
                        activity.showCheckInSuccess(position, message);
                        // First flag true for the check-in path, second false for this online
                        // consumer.
                        presenter.sendCheckInMessage(ticketCode, date, true, false);
                        break;
                    case DISCARDED:
                    case DUPLICATE:
                    case CANCELLED:
                    case ERROR:
                        activity.showCheckInError(position, message);
                        break;
                    case REQUEST_DENIED:
                        presenter.loadCurrentUser(activity);
                        break;
                    case TOKEN_EXPIRED:
                        presenter.bindUserData(activity);
                        break;
                    default:
                        // Thrown out of accept, so it reaches whatever invoked this consumer
                        // rather than being logged here.
                        throw new IllegalArgumentException("Encountered an invalid/unknown value of checkInResultModel.status()");
                }
        }
    }
}
