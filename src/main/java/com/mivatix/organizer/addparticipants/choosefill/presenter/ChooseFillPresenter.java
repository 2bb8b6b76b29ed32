/*
 * Presenter for the choose-fill screen: it keeps the reservation details handed over by the
 * activity and runs the reservation countdown. The constructor computes the remaining time from
 * the reservation start and starts a ReservationCountdownTimer at once. onDestroy cancels that
 * timer before the base teardown. A static visibility subject, shared by every presenter instance,
 * is read once on each start, and that subscription is tied to the view's lifecycle.
 */
package com.mivatix.organizer.addparticipants.choosefill.presenter;

import android.os.CountDownTimer;

import com.mivatix.organizer.addparticipants.choosefill.business.ChooseFillBoImpl;
import com.mivatix.organizer.addparticipants.choosefill.view.ChooseFillActivity;
import com.mivatix.organizer.addparticipants.choosefill.view.ChooseFillView;
import com.mivatix.organizer.core.business.UserBoImpl;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;

public class ChooseFillPresenter extends BasePresenter<ChooseFillView> {

  /**
   * Static, so its value is shared by all instances; it starts as false.
   */
  public static final BehaviorSubject<Boolean> screenVisible =
      BehaviorSubject.createDefault(false);

  public final ChooseFillBoImpl bo;
  public UserModel user;
  public final ChooseFillActivity activity;
  /**
   * Holds the same object as activity, kept under the view name.
   */
  public final ChooseFillActivity view;

  public final Long totalQuantity;

  public final String reservationId;

  public final Double totalValue;

  public final ArrayList selectedTickets;

  public final Long startTimeMillis;

  /**
   * Kept so onDestroy can cancel it; CountDownTimer.start returns the timer itself.
   */
  public final CountDownTimer timer;

  public ChooseFillPresenter(UserBoImpl userBo, ChooseFillBoImpl chooseFillBo,
      String reservationId, Long totalQuantity, Double totalValue, ArrayList selectedTicket,
      Long startTimeMillis, ChooseFillActivity activity) {
    super(userBo);
    this.reservationId = reservationId;
    this.totalQuantity = totalQuantity;
    this.totalValue = totalValue;
    this.selectedTickets = selectedTicket;
    this.bo = chooseFillBo;
    this.startTimeMillis = startTimeMillis;
    this.activity = activity;
    this.view = activity;
    // The reservation expires 15 minutes after it was started
    long timeLeftInMillis = 15 * 60 * 1000 - (System.currentTimeMillis() - startTimeMillis);
    // Example: a reservation started five minutes ago leaves 900000 - 300000 = 600000 ms for the
    // countdown.
    this.timer = new ReservationCountdownTimer(this, timeLeftInMillis, activity, totalQuantity).start();
  }

  @Override
  public void onDestroy(final ChooseFillView view) {
    // Stopping the countdown here keeps it from ticking after the screen is destroyed.
    if (timer != null) {
      timer.cancel();
    }
    super.onDestroy(view);
  }

  @Override public void updateUi(UserModel userModel, ChooseFillView view) {
    // Only stores the latest user; no view is updated here.
    user = userModel;
  }

  @Override public void onStart(final ChooseFillView view) {
    super.onStart(view);
    // Takes just the current value; AutoDispose ends the subscription with the view's lifecycle.
    screenVisible.take(1)
        .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(view)))
        .subscribe(screen -> {
        });
  }
}
