/*
 * Handles the result of the remote call that completes the manual order. It logs the call name and
 * outcome through the presenter's logger. A success that carries data goes to
 * presenter.onManualOrderCreated with the user and the view as activity, and the sync follows from
 * there. Any other result hides the progress and shows the retry error dialog, with a network
 * message or a general one depending on the outcome.
 */
package com.mivatix.organizer.addparticipants.summary.presenter;

import com.mivatix.organizer.R;
import com.mivatix.organizer.addparticipants.form.data.CompleteManualOrderResultModel;
import com.mivatix.organizer.addparticipants.summary.view.ParticipantsDataSummaryActivity;
import com.mivatix.organizer.addparticipants.summary.view.ParticipantsDataSummaryView;
import com.mivatix.organizer.core.data.RemoteDaoCallOutcome;
import com.mivatix.organizer.core.data.RemoteDaoCallResult;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.view.BaseActivity;
import com.mivatix.organizer.toolkit.log.LogsImpl;

import io.reactivex.functions.Consumer;

/**
 * Takes the answer of POST completeManualOrder: a created order goes on to the participants sync;
 * a failure shows the error dialog, whose retry starts the completion again.
 */
public final class ParticipantsDataSummaryResultConsumer implements Consumer {

  public final ParticipantsDataSummaryPresenter presenter;
  public final BaseActivity activity;
  public final UserModel user;
  public final ParticipantsDataSummaryView view;

  public ParticipantsDataSummaryResultConsumer(ParticipantsDataSummaryPresenter presenter,
      BaseActivity activity, UserModel user, ParticipantsDataSummaryView view) {
    this.presenter = presenter;
    this.activity = activity;
    this.user = user;
    this.view = view;
  }

  @Override
  public void accept(Object o) {
    // Any value other than a RemoteDaoCallResult fails here with ClassCastException.
    RemoteDaoCallResult result = (RemoteDaoCallResult) o;
    LogsImpl logger = presenter.logger;
    // The logged call name is "summaryBo." followed by the localized parameter string.
    logger.beginCall("summaryBo." + activity.getString(R.string.log_parameter_complete_manual_order));
    logger.setResult(result.outcome.print());
    // A success without data is handled like a failure and reaches the error dialog.
    if (result.isSuccess() && result.data.isPresent()) {
      logger.logWithLevel(4);
      presenter.onManualOrderCreated((CompleteManualOrderResultModel) result.data.get(), user,
          (ParticipantsDataSummaryActivity) view);
      // Returning here keeps the failure branch from also running.
      return;
    }
    logger.logWithLevel(5);
    ParticipantsDataSummaryActivity summaryActivity = (ParticipantsDataSummaryActivity) view;
    summaryActivity.hideProgress();
    // CAUGHT_THROWABLE and TIMED_OUT get the network message; every other failing outcome gets the
    // general body.
    boolean network = result.outcome == RemoteDaoCallOutcome.CAUGHT_THROWABLE
        || result.outcome == RemoteDaoCallOutcome.TIMED_OUT;
    summaryActivity.showErrorDialog(network
        ? R.string.insert_participant_data_error_dialog_body_network
        : R.string.insert_participant_data_error_dialog_body);
  }
}
