/*
 * Handles errors from sending discount codes by email through an RxJava Consumer of Throwable.
 * Both kinds show a long toast (length 1) and report the throwable to the presenter's bug
 * reporter, under a label naming the failed step. Only the non-zero kind hides the progress bar,
 * and both cast the view to SendDiscountEmailActivity.
 */
package app.callbacks;

import android.widget.Toast;

import com.mivatix.organizer.R;
import com.mivatix.organizer.discountcode.sendemail.presenter.SendDiscountEmailPresenter;
import com.mivatix.organizer.discountcode.sendemail.view.SendDiscountEmailActivity;
import com.mivatix.organizer.discountcode.sendemail.view.SendDiscountEmailView;

import io.reactivex.functions.Consumer;

public final class SendDiscountEmailErrorConsumer implements Consumer {
    // Selects which send step failed: 0 for preparing the call, otherwise the remote call.
    public final int kind;
    public final SendDiscountEmailPresenter presenter;
    public final SendDiscountEmailView view;

    public SendDiscountEmailErrorConsumer(SendDiscountEmailPresenter sendDiscountEmailPresenter, SendDiscountEmailView sendDiscountEmailView, int kind) {
        this.kind = kind;
        this.presenter = sendDiscountEmailPresenter;
        this.view = sendDiscountEmailView;
    }

    @Override
    public final void accept(Object obj) {
        SendDiscountEmailView sendDiscountEmailView = this.view;
        SendDiscountEmailPresenter sendDiscountEmailPresenter = this.presenter;
        int i = this.kind;
        // The cast runs before the switch, so input that is not a Throwable fails before either
        // branch.
        Throwable th = (Throwable) obj;
        switch (i) {
            case 0:
                sendDiscountEmailPresenter.getClass();
                SendDiscountEmailActivity sendDiscountEmailActivity = (SendDiscountEmailActivity) sendDiscountEmailView;
                sendDiscountEmailActivity.getClass();
                // Kind 0 shows the general-error text and reports under the prepareRemoteCall
                // label.
                Toast.makeText(sendDiscountEmailActivity, R.string.send_added_participants_via_email_general_error, 1).show();
                sendDiscountEmailPresenter.bugReporter.report("onSendButtonClick.prepareRemoteCall", th);
                return;
            default:
                sendDiscountEmailPresenter.getClass();
                SendDiscountEmailActivity sendDiscountEmailActivity2 = (SendDiscountEmailActivity) sendDiscountEmailView;
                // Other kinds hide the progress bar first, then show the network-error text and
                // report under the sendEmailOrder label.
                sendDiscountEmailActivity2.hideProgressBar();
                Toast.makeText(sendDiscountEmailActivity2, R.string.send_added_participants_via_email_network_error, 1).show();
                sendDiscountEmailPresenter.bugReporter.report("remoteDao.sendEmailOrder", th);
                return;
        }
    }
}
