/*
 * Applies the result of the send-by-email remote call to the screen. It first shows the send
 * button again, then branches on failure. A failure is logged at level 5 under the given tag and
 * mapped by outcome to a toast, a user reload or a user rebind. A success with status 1 logs at
 * level 4, tracks an analytics event with the event id and access level, and shows the success
 * toast. Any other status logs statusNotOk at level 5 and shows the server-error toast.
 */
package com.mivatix.organizer.addparticipants.sendemail.presenter;

import app.callbacks.StaticHelpers;

import android.widget.Toast;

import com.mivatix.organizer.R;
import com.mivatix.organizer.addparticipants.sendemail.data.SendAddedParticipantsViaEmailResponseModel;
import com.mivatix.organizer.addparticipants.sendemail.view.SendAddedParticipantsViaEmailActivity;
import com.mivatix.organizer.addparticipants.sendemail.view.SendAddedParticipantsViaEmailView;
import com.mivatix.organizer.core.data.RemoteDaoCallOutcome;
import com.mivatix.organizer.core.data.RemoteDaoCallResult;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.toolkit.eventtracking.Event;
import com.mivatix.organizer.toolkit.log.LogsImpl;

import io.reactivex.functions.Consumer;

public final class SendAddedParticipantsViaEmailResultConsumer implements Consumer<RemoteDaoCallResult<SendAddedParticipantsViaEmailResponseModel>> {

    public final SendAddedParticipantsViaEmailPresenter presenter;
    public final SendAddedParticipantsViaEmailView view;
    public final UserModel user;
    public final String logTag;

    public SendAddedParticipantsViaEmailResultConsumer(SendAddedParticipantsViaEmailPresenter presenter, SendAddedParticipantsViaEmailView view, String logTag, UserModel user) {
        this.presenter = presenter;
        this.view = view;
        this.logTag = logTag;
        this.user = user;
    }

    @Override
    public final void accept(RemoteDaoCallResult<SendAddedParticipantsViaEmailResponseModel> remoteDaoCallResult) {
        SendAddedParticipantsViaEmailActivity activity = (SendAddedParticipantsViaEmailActivity) view;
        // The button is restored before any branch, so it reappears for every result, success or
        // failure.
        activity.showSendButton();
        LogsImpl logs = presenter.logs;
        if (remoteDaoCallResult.isFailure()) {
            logs.setMethodName("remoteDao.sendEmailOrder");
            logs.setTag(logTag);
            RemoteDaoCallOutcome outcome = remoteDaoCallResult.outcome;
            logs.setMessage(outcome.print());
            logs.log(5);
            switch (outcome) {
                // SUCCESS inside a failure result is treated as impossible and throws.
                case SUCCESS:
                    throw new IllegalArgumentException();
                case RESOURCE_NOT_FOUND_ON_SERVER:
                    Toast.makeText(activity, R.string.send_added_participants_via_email_server_returned_error, Toast.LENGTH_LONG).show();
                    break;
                case TIMED_OUT:
                case CANCELLED:
                case CAUGHT_THROWABLE:
                    Toast.makeText(activity, R.string.send_added_participants_via_email_network_error, Toast.LENGTH_LONG).show();
                    break;
                // Denied requests and expired tokens show no toast; they hand the activity back to
                // the presenter to load or bind the user again.
                case REQUEST_DENIED:
                    presenter.loadCurrentUser(activity);
                    break;
                case TOKEN_EXPIRED:
                    presenter.bindUserData(activity);
                    break;
                // Outcomes not named above get the general error text.
                default:
                    Toast.makeText(activity, R.string.send_added_participants_via_email_general_error, Toast.LENGTH_LONG).show();
                    break;
            }
            // Returning here means the data read below is reached only by non-failure results.
            return;
        }
        // Reached only when isFailure is false; the result's data is taken with get and cast to
        // the model.
        SendAddedParticipantsViaEmailResponseModel data = (SendAddedParticipantsViaEmailResponseModel) remoteDaoCallResult.data.get();
        // Only status 1 counts as sent. A 0, which the Gson adapter yields when status is missing
        // or null, and any other value go to the error branch.
        if (data.getStatus() == 1) {
            logs.setMethodName("remoteDao.sendEmailOrder");
            logs.setTag(logTag);
            logs.setMessage("statusOK");
            logs.log(4);
            Event event = new Event("Envio de pedido por email");
            // The (int) cast narrows the event id, so a long id beyond the int range keeps only
            // its low 32 bits.
            event.putInt((int) user.getEventId(), "ID do evento");
            event.putString("N\u00edvel de acesso", user.getUserEventAccessType().printPtBr());
            presenter.eventTracker.track(event);
            Toast.makeText(activity, R.string.send_added_participants_via_email_success, Toast.LENGTH_LONG).show();
        } else {
            // Sets the same method name and tag as the success branch through one helper, but logs
            // at level 5 with statusNotOk.
            StaticHelpers.logWithTag(logs, "remoteDao.sendEmailOrder", logTag, "statusNotOk", 5);
            Toast.makeText(activity, R.string.send_added_participants_via_email_server_returned_error, Toast.LENGTH_LONG).show();
        }
    }
}
