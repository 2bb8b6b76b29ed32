/*
 * Handles the server's answer to the send-by-e-mail request. It always hides the progress bar
 * first. On failure, it logs the call with the target e-mail and picks a reaction by
 * RemoteDaoCallOutcome. On success, it tracks an analytics event with the user's access level and
 * event id, then shows a success toast. The presenter supplies the logger, event tracker and
 * rebinding logic. The view must be the SendDiscountEmailActivity, because it is cast to reach
 * hideProgressBar and to act as the toast Context.
 */
package com.mivatix.organizer.discountcode.sendemail.presenter;

import android.widget.Toast;

import com.mivatix.organizer.R;
import com.mivatix.organizer.core.data.RemoteDaoCallOutcome;
import com.mivatix.organizer.core.data.RemoteDaoCallResult;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.discountcode.sendemail.view.SendDiscountEmailActivity;
import com.mivatix.organizer.discountcode.sendemail.view.SendDiscountEmailView;
import com.mivatix.organizer.toolkit.eventtracking.Event;
import com.mivatix.organizer.toolkit.log.LogsImpl;

import io.reactivex.functions.Consumer;

public final class OnSendResultConsumer implements Consumer<RemoteDaoCallResult> {

  private final SendDiscountEmailPresenter presenter;
  private final SendDiscountEmailView view;
  /**
   * The e-mail address the request was sent to, kept only so it can be logged on failure.
   */
  private final String email;
  /**
   * Supplies the access type and event id for the success event.
   */
  private final UserModel userModel;

  public OnSendResultConsumer(
      SendDiscountEmailPresenter presenter,
      SendDiscountEmailView view,
      String email,
      UserModel userModel) {
    this.presenter = presenter;
    this.view = view;
    this.email = email;
    this.userModel = userModel;
  }

  @Override
  public final void accept(RemoteDaoCallResult remoteDaoCallResult) {
    SendDiscountEmailActivity activity = (SendDiscountEmailActivity) view;
    // The progress bar is hidden before branching, so it is hidden on every path, including the
    // ones that throw.
    activity.hideProgressBar();

    if (remoteDaoCallResult.hasFailed()) {
      LogsImpl logs = presenter.logger;
      // The failure is logged before any toast, with the e-mail as the single parameter and the
      // printed outcome as the result.
      logs.beginCall("remoteDao.sendEmailOrder");
      logs.addParameter(email);
      RemoteDaoCallOutcome remoteDaoCallOutcome = remoteDaoCallResult.outcome;
      logs.setResult(remoteDaoCallOutcome.print());
      logs.logWithLevel(5);

      switch (remoteDaoCallOutcome) {
        case SUCCESS:
          // A failed result carrying SUCCESS throws instead of showing anything.
          throw new IllegalArgumentException();
        case RESOURCE_NOT_FOUND_ON_SERVER:
          Toast.makeText(activity, R.string.send_added_participants_via_email_server_returned_error,
              Toast.LENGTH_LONG).show();
          break;
        case TIMED_OUT:
        case CANCELLED:
        // Timeouts, cancellations and caught throwables are all shown as network errors.
        case CAUGHT_THROWABLE:
          Toast.makeText(activity, R.string.send_added_participants_via_email_network_error,
              Toast.LENGTH_LONG).show();
          break;
        case REQUEST_DENIED:
          Toast.makeText(activity, R.string.send_added_participants_via_email_general_error,
              Toast.LENGTH_LONG).show();
          break;
        case TOKEN_EXPIRED:
          // An expired token shows no toast; the activity is passed back to presenter.bindUserData
          // instead.
          presenter.bindUserData(activity);
          break;
        default:
          Toast.makeText(activity, R.string.send_added_participants_via_email_general_error,
              Toast.LENGTH_LONG).show();
          break;
      }
    } else {
      // The event and property names are stored as literal Portuguese strings.
      Event event = new Event("Código enviado por email");
      event.putString("Nível de acesso", userModel.getUserEventAccessType().printPtBr());
      // The long event id is narrowed to int before it goes to putInt, which takes the value
      // before the key.
      event.putInt((int) userModel.getEventId(), "ID do evento");
      presenter.eventTracker.track(event);
      Toast.makeText(activity, R.string.send_added_participants_via_email_success, Toast.LENGTH_LONG).show();
    }
  }
}
