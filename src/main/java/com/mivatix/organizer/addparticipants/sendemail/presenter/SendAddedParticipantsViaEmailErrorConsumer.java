/*
 * Reacts to a LocalDaoCallOutcome by choosing a long toast from the outcome's ordinal and showing
 * it in the view's activity. It then logs the outcome's printed form at level 5 through the
 * presenter's bug reporter. An ordinal of 5 throws before anything is shown or logged.
 */
package com.mivatix.organizer.addparticipants.sendemail.presenter;

import android.widget.Toast;

import com.mivatix.organizer.R;
import com.mivatix.organizer.addparticipants.sendemail.view.SendAddedParticipantsViaEmailActivity;
import com.mivatix.organizer.addparticipants.sendemail.view.SendAddedParticipantsViaEmailView;
import com.mivatix.organizer.core.data.LocalDaoCallOutcome;
import com.mivatix.organizer.toolkit.log.LogsImpl;

import io.reactivex.functions.Consumer;

public final class SendAddedParticipantsViaEmailErrorConsumer implements Consumer<LocalDaoCallOutcome> {

    public final SendAddedParticipantsViaEmailView view;
    public final SendAddedParticipantsViaEmailPresenter presenter;

    public SendAddedParticipantsViaEmailErrorConsumer(SendAddedParticipantsViaEmailPresenter presenter, SendAddedParticipantsViaEmailView view) {
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public final void accept(LocalDaoCallOutcome localDaoCallOutcome) {
        // outcomes are matched by their position in LocalDaoCallOutcome
        int ordinal = localDaoCallOutcome.ordinal();
        // Ordinal 5 is rejected with IllegalArgumentException, so passing it here shows nothing
        // and logs nothing.
        if (ordinal == 5) {
            throw new IllegalArgumentException();
        }

        // The cast requires the view to be the activity; any other view implementation fails here
        // with ClassCastException.
        SendAddedParticipantsViaEmailActivity activity = (SendAddedParticipantsViaEmailActivity) view;
        switch (ordinal) {
            // Ordinals 0 and 1 get the network-error text; every other ordinal that gets this far
            // gets the general error.
            case 0:
            case 1:
                Toast.makeText(activity, R.string.send_added_participants_via_email_network_error, Toast.LENGTH_LONG).show();
                break;
            default:
                Toast.makeText(activity, R.string.send_added_participants_via_email_general_error, Toast.LENGTH_LONG).show();
                break;
        }

        // Logging runs after the toast, once for every ordinal except 5.
        LogsImpl logs = presenter.bugReporter.logs;
        logs.setMethodName("onSendButtonClick.prepareRemoteCall");
        logs.setMessage(localDaoCallOutcome.print());
        logs.log(5);
    }
}
