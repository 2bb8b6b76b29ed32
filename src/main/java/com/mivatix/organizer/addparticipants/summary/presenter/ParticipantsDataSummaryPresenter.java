package com.mivatix.organizer.addparticipants.summary.presenter;

import app.callbacks.ParticipantsDataSummaryCallbacks;
import app.callbacks.SummaryResultConsumer;
import app.callbacks.TaskChainConsumer;

import com.mivatix.organizer.R;
import com.mivatix.organizer.addparticipants.detailview.business.OrderBoImpl;
import com.mivatix.organizer.addparticipants.form.data.CompleteManualOrderResultModel;
import com.mivatix.organizer.addparticipants.form.single.data.SingleFormOrderModel;
import com.mivatix.organizer.addparticipants.summary.business.ParticipantsDataSummaryBoImpl;
import com.mivatix.organizer.addparticipants.summary.view.ParticipantsDataSummaryActivity;
import com.mivatix.organizer.addparticipants.summary.view.ParticipantsDataSummaryView;
import com.mivatix.organizer.core.business.UserBo;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.mivatix.organizer.core.view.BaseActivity;
import com.mivatix.organizer.syncparticipants.business.SyncParticipantsBoImpl;
import com.uber.autodispose.ObservableSubscribeProxy;

import io.reactivex.Observable;

import java.util.ArrayList;

/**
 * Presenter of the summary screen. Confirming completes the manual order (POST
 * completeManualOrder), then syncs the participants so that the new tickets are in the local list,
 * then opens the success screen with them.
 */
public class ParticipantsDataSummaryPresenter extends BasePresenter<ParticipantsDataSummaryView> {

  public final ParticipantsDataSummaryBoImpl summaryBo;
  public final SyncParticipantsBoImpl syncBo;
  public final OrderBoImpl orderBo;
  /**
   * Selects which participant list feeds the summary: multiFormParticipants when true,
   * singleFormParticipants with singleFormModel otherwise.
   */
  public final boolean fillEachFormSeparately;
  /**
   * The activity passes an empty string when the intent carries no reservation id.
   */
  public final String reservationId;
  /**
   * The selected tickets, filled with the one form of singleFormModel.
   */
  public final ArrayList singleFormParticipants;
  public final SingleFormOrderModel singleFormModel;
  /**
   * One form per participant, when the forms were filled separately.
   */
  public final ArrayList multiFormParticipants;

  /**
   * The created order, kept so that a retry after a failed sync does not create it twice.
   */
  public Optional completeOrderResult = Optional.EMPTY;

  public ParticipantsDataSummaryPresenter(UserBo userBo, ParticipantsDataSummaryBoImpl summaryBo,
      SyncParticipantsBoImpl syncBo, OrderBoImpl orderBo, boolean fillEachFormSeparately,
      String reservationId, ArrayList singleFormParticipants, SingleFormOrderModel singleFormModel,
      ArrayList multiFormParticipants) {
    super(userBo);
    this.summaryBo = summaryBo;
    this.syncBo = syncBo;
    this.orderBo = orderBo;
    this.fillEachFormSeparately = fillEachFormSeparately;
    this.reservationId = reservationId;
    this.singleFormParticipants = singleFormParticipants;
    this.singleFormModel = singleFormModel;
    this.multiFormParticipants = multiFormParticipants;
  }

  /**
   * Nothing on this screen depends on the user, so there is nothing to update.
   */
  @Override
  public void updateUi(UserModel userModel, ParticipantsDataSummaryView view) {
  }

  /**
   * Completes the order, or, when it was already created, only syncs again.
   */
  public final void confirmManualOrder(ParticipantsDataSummaryActivity activity) {
    // The activity fills both roles, because the callbacks take the activity and the view as
    // separate arguments.
    BaseActivity baseActivity = activity;
    ParticipantsDataSummaryView view = activity;
    // completeOrderResult is set in onManualOrderCreated before the sync is subscribed, so a
    // failed sync leaves it present and the next confirm takes this branch.
    if (completeOrderResult.isPresent()) {
      observeUserContent(view, new SummaryResultConsumer(this, view, 0),
          new ParticipantsDataSummaryCallbacks(this, view, baseActivity, 0),
          new ParticipantsDataSummaryCallbacks(this, view, baseActivity, 1));
    } else {
      observeUserContent(view, new ParticipantsDataSummaryCallbacks(this, view, baseActivity, 2),
          new ParticipantsDataSummaryCallbacks(this, view, baseActivity, 3),
          new ParticipantsDataSummaryCallbacks(this, view, baseActivity, 4));
    }
  }

  /**
   * Keeps the created order and syncs the participants, which brings its tickets.
   */
  public final void onManualOrderCreated(CompleteManualOrderResultModel result, UserModel user,
      ParticipantsDataSummaryActivity activity) {
    // Stored before the sync starts, so a retry after a failed sync does not post the order again.
    completeOrderResult = Optional.of(result);
    // Subscribed through autoDispose with the activity, so the sync is disposed with that scope
    // instead of outliving the screen.
    Observable sync = syncBo.syncAsync(user);
    ((ObservableSubscribeProxy) autoDispose(activity).apply(sync))
        .subscribe(new TaskChainConsumer(this, result, user, activity, activity, 2),
            new SummaryResultConsumer(this, activity, 2));
  }

  /**
   * The order exists but the participants could not be synced: the error dialog's retry syncs
   * again.
   */
  public final void onSyncAfterRemoteCallFailed(ParticipantsDataSummaryActivity activity) {
    // Uses the sync-specific message, which tells the user that the order exists and only the sync
    // failed.
    activity.showErrorDialog(R.string.insert_participant_data_error_dialog_body_sync);
  }
}
