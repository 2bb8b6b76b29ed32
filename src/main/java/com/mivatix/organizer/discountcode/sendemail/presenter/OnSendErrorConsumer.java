/*
 * Handles a failed local step before the send request, shown as the LocalDaoCallOutcome that
 * stopped it. It picks a toast by outcome ordinal and then logs the outcome through the
 * presenter's bug reporter. The view must be the SendDiscountEmailActivity, because it is cast to
 * that type to get a Context for the toast.
 */
package com.mivatix.organizer.discountcode.sendemail.presenter;

import android.widget.Toast;

import com.mivatix.organizer.R;
import com.mivatix.organizer.core.data.LocalDaoCallOutcome;
import com.mivatix.organizer.discountcode.sendemail.view.SendDiscountEmailActivity;
import com.mivatix.organizer.discountcode.sendemail.view.SendDiscountEmailView;
import com.mivatix.organizer.toolkit.log.LogsImpl;

import io.reactivex.functions.Consumer;

public final class OnSendErrorConsumer implements Consumer<LocalDaoCallOutcome> {
  private final SendDiscountEmailPresenter presenter;
  private final SendDiscountEmailView view;

  public OnSendErrorConsumer(
      SendDiscountEmailPresenter presenter,
      SendDiscountEmailView view) {
    this.presenter = presenter;
    this.view = view;
  }

  @Override
  public final void accept(LocalDaoCallOutcome localDaoCallOutcome) {
    // ordinals 0 and 1 are network failures, ordinal 5 must never reach this handler
    switch (localDaoCallOutcome.ordinal()) {
      case 5:
        // The throw happens before logging, so this outcome never reaches the log.
        throw new IllegalArgumentException();
      case 0:
      case 1:
        // Ordinals 0 and 1 share the network-error text. Every other ordinal except 5 gets the
        // general error text.
        Toast.makeText((SendDiscountEmailActivity) view,
            R.string.send_added_participants_via_email_network_error, Toast.LENGTH_LONG).show();
        break;
      default:
        Toast.makeText((SendDiscountEmailActivity) view,
            R.string.send_added_participants_via_email_general_error, Toast.LENGTH_LONG).show();
        break;
    }
    // Logging runs after the toast, under a fixed call name, with the outcome's printed form as
    // the result, at level 5.
    LogsImpl logs = presenter.bugReporter.logs;
    logs.beginCall("onSendButtonClick.prepareRemoteCall");
    logs.setResult(localDaoCallOutcome.print());
    logs.logWithLevel(5);
  }
}
