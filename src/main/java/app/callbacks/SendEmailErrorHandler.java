/*
 * Error consumer for sending added participants by email, with kind choosing the failure stage.
 * Kind 0 handles errors while preparing the remote call and shows a general error toast. Any other
 * kind handles errors from the remote send: it brings the send button back and shows a network
 * error toast. Both report the throwable with a stage tag to the presenter's bug reporter, after
 * casting the view to SendAddedParticipantsViaEmailActivity.
 */
package app.callbacks;

import android.widget.Toast;

import com.mivatix.organizer.R;
import com.mivatix.organizer.addparticipants.sendemail.presenter.SendAddedParticipantsViaEmailPresenter;
import com.mivatix.organizer.addparticipants.sendemail.view.SendAddedParticipantsViaEmailActivity;
import com.mivatix.organizer.addparticipants.sendemail.view.SendAddedParticipantsViaEmailView;

import io.reactivex.functions.Consumer;

public final class SendEmailErrorHandler implements Consumer {

    public final int kind;

    public final SendAddedParticipantsViaEmailPresenter presenter;

    public final SendAddedParticipantsViaEmailView view;

    public SendEmailErrorHandler(SendAddedParticipantsViaEmailPresenter presenter, SendAddedParticipantsViaEmailView view, int kind) {
        this.kind = kind;
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public final void accept(Object object) {
        // The cast happens before the switch, so a non-Throwable input fails for every kind.
        Throwable throwable = (Throwable) object;

        SendAddedParticipantsViaEmailPresenter presenter0 = presenter;

        switch (kind) {

            default:
                SendAddedParticipantsViaEmailView view1 = view;

                presenter0.getClass();

                SendAddedParticipantsViaEmailActivity activity1 = (SendAddedParticipantsViaEmailActivity) view1;

                // The send button is shown again so another send can be started after the failure.
                activity1.showSendButton();

                Toast.makeText(activity1, R.string.send_added_participants_via_email_network_error, 1).show();

                // The toast is shown before reporting, so the user sees the message even if report
                // throws.
                presenter0.bugReporter.report("remoteDao.sendEmailOrder", throwable);

                break;

            case 0:
                SendAddedParticipantsViaEmailView view0 = view;

                presenter0.getClass();

                SendAddedParticipantsViaEmailActivity activity0 = (SendAddedParticipantsViaEmailActivity) view0;

                Toast.makeText(activity0, R.string.send_added_participants_via_email_general_error, 1).show();

                presenter0.bugReporter.report("onSendButtonClick.prepareRemoteCall", throwable);

                break;

        }

    }

}
