/*
 * Serves one participant-details activity as three kinds of callback. As a swipe-refresh listener,
 * it logs the call and asks the presenter to observe user content. It passes a mode-8
 * CallbackDispatcher2 and two SeeParticipantsDetailsResultConsumer instances, with modes 0 and 1.
 * As a dialog button callback, the mode picks the action: open the overlay-permission settings,
 * start check-in for all participants, or dismiss a dialog and clear the activity's reference to
 * it. As an RxJava Function, it shows the print status dialog and returns a delayed stream.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.mivatix.organizer.addparticipants.detailview.presenter.SeeParticipantsDetailsPresenter;
import com.mivatix.organizer.addparticipants.detailview.view.SeeParticipantsDetailsActivity;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.syncparticipants.business.SyncParticipantsBoImpl;
import com.mivatix.organizer.toolkit.log.LogsImpl;
import com.mivatix.organizer.toolkit.printer.data.PrinterModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

public final class DetailsClickListener
  implements SwipeRefreshLayout.OnRefreshListener, MaterialDialog.SingleButtonCallback, Function {

  public final int mode;

  public final SeeParticipantsDetailsActivity activity;

  public DetailsClickListener(final SeeParticipantsDetailsActivity activity, final int mode) {
    this.mode = mode;
    this.activity = activity;
  }

  // onSwipeRefresh
  @Override
  public void onRefresh() {
    int i = SeeParticipantsDetailsActivity.DEFAULT_VALUE;
    final SeeParticipantsDetailsPresenter presenter =
      (SeeParticipantsDetailsPresenter) this.activity.presenter;
    final LogsImpl logs = presenter.logger;
    logs.beginCall("onSwipeRefresh");
    final SyncParticipantsBoImpl bo = presenter.checkInCheckOutBo.syncParticipantsBo;
    // The refresh path never reads mode, so every instance refreshes in the same way.
    presenter.observeUserContent(
        this.activity,
        new CallbackDispatcher2((Object) presenter, (Object) bo, (Object) this.activity, (Object) logs, 8),
        new SeeParticipantsDetailsResultConsumer(logs, this.activity, 0),
        new SeeParticipantsDetailsResultConsumer(logs, this.activity, 1)
      );
  }

  @Override
  public void onClick(final MaterialDialog materialDialog,
    final DialogAction dialogAction) {
    final Optional absent = Optional.EMPTY;
    int i = SeeParticipantsDetailsActivity.DEFAULT_VALUE;
    SeeParticipantsDetailsActivity activity = this.activity;
    switch (this.mode) {
      case 1:
        // The package: URI limits the settings screen to this app. Request code 0 comes back
        // through the activity's onActivityResult.
        activity.startActivityForResult(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION",
          Uri.parse("package:" + activity.getPackageName())), 0);
        return;
      case 2:
        ((SeeParticipantsDetailsPresenter) activity.presenter).onCheckInAllClicked(activity);
        return;
      case 3:
        materialDialog.dismiss();
        // Setting the reference to Optional.EMPTY records that no participant-data error dialog is
        // held any more.
        activity.participantDataErrorDialog = absent;
        return;
      case 4:
        ((SeeParticipantsDetailsPresenter) activity.presenter).onCheckInAllClicked(activity);
        return;
      default:
        materialDialog.dismiss();
        // Any mode outside 1 to 4, including 0, lands here: it dismisses the dialog and clears the
        // printer dialog reference.
        activity.printerDialog = absent;
        return;
    }
  }

  @Override
  public Object apply(Object o) {
    final PrinterModel data = (PrinterModel) o;
    final SeeParticipantsDetailsActivity activity = this.activity;
    activity.showPrintStatusDialog();
    // The status dialog is shown synchronously before returning. Downstream then receives a single
    // 0, delayed 150 ms and observed on the main thread.
    return Observable.just(0)
                     .delay(150L, TimeUnit.MILLISECONDS)
                     .observeOn(AndroidSchedulers.mainThread());
  }
}
