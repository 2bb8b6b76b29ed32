/*
 * Counts down the reservation on the choose-fill screen. It is created with the total length in
 * ms, and each tick writes the formatted remaining time to the activity. When it finishes, it
 * shows zero, sends a cancellation event through the presenter's tracker and adds the expiry
 * dialog. The presenter's user is read only at finish, so the user may load after the timer
 * starts.
 */
package com.mivatix.organizer.addparticipants.choosefill.presenter;

import android.os.Bundle;
import android.os.CountDownTimer;

import com.mivatix.organizer.addparticipants.choosefill.view.ChooseFillActivity;
import com.mivatix.organizer.addparticipants.timer.TimerFinishDialog;
import com.mivatix.organizer.toolkit.TextTools;
import com.mivatix.organizer.toolkit.eventtracking.Event;

/**
 * Reservation countdown that ticks every second, updates the timer text and, when it ends, logs a
 * cancellation and shows the expiry dialog.
 */
class ReservationCountdownTimer extends CountDownTimer {
  public final ChooseFillPresenter presenter;
  public final ChooseFillActivity activity;
  /**
   * The ticket count sent with the cancellation; it is only read at finish.
   */
  public final Long totalQuantity;

  public ReservationCountdownTimer(ChooseFillPresenter presenter, long l, ChooseFillActivity activity,
      Long totalQuantity) {
    // Tick interval of 1000 ms.
    super(l, 1000);
    this.presenter = presenter;
    this.activity = activity;
    this.totalQuantity = totalQuantity;
  }

  @Override public void onTick(long millisUntilFinished) {
    String textTimer = TextTools.formatDuration(millisUntilFinished);
    activity.setTimerText(textTimer);
  }

  @Override public void onFinish() {
    // CountDownTimer can skip the last tick, leaving up to a second on screen, so zero is set
    // explicitly here.
    String textTimer = TextTools.formatDuration(0L);
    activity.setTimerText(textTimer);
    Event eventCancel = new Event("Cancelou reserva");
    // User details are added only when the user has loaded before expiry.
    if (presenter.user != null) {
      // The event id is narrowed to int, so values beyond the int range wrap.
      eventCancel.putInt((int) presenter.user.getSelectedEventId(), "ID do evento");
      eventCancel.putString("Nível de acesso", presenter.user.getUserEventAccessType().printPtBr());
    }
    eventCancel.putBoolean("Preeencheu todos os dados", false);
    // Unboxing throws if totalQuantity is null.
    eventCancel.putInt(totalQuantity.intValue(), "Qty ingressos");
    // Marks the cancellation as caused by the timer running out.
    eventCancel.putBoolean("timer", true);
    presenter.eventTracker.sendEvent(eventCancel);
    Bundle bundle = new Bundle();
    TimerFinishDialog ticketDialog = new TimerFinishDialog();
    // The dialog gets the activity directly so that its close click (ClickDispatcher kind 21) can
    // finish this screen too.
    ticketDialog.activity = activity;
    ticketDialog.setArguments(bundle);
    // The activity's class name is used as the fragment tag.
    activity.getSupportFragmentManager().beginTransaction()
        .add(ticketDialog, activity.getClass().getName()).commitAllowingStateLoss();
  }
}
