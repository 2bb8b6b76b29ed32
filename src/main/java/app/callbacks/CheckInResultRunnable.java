/*
 * Runnable that tells a SelfCheckInPresenter to run syncAndReschedule for a check-in result pop-up
 * view. Every variant value, including any outside 0 to 2, makes that same call with the stored
 * view, so the variant does not change the behaviour.
 */
package app.callbacks;

import com.mivatix.organizer.checkin.view.CheckInResultPopUpBaseView;
import com.mivatix.organizer.selfcheckin.presenter.SelfCheckInPresenter;

public final class CheckInResultRunnable implements Runnable {
  public final int variant;
  public final SelfCheckInPresenter presenter;
  public final CheckInResultPopUpBaseView view;

  public CheckInResultRunnable(SelfCheckInPresenter selfCheckInPresenter, CheckInResultPopUpBaseView checkInResultPopUpBaseView, int i) {
    this.variant = i;
    this.presenter = selfCheckInPresenter;
    this.view = checkInResultPopUpBaseView;
  }

  @Override
  public final void run() {
    switch (this.variant) {
      case 0:
          this.presenter.syncAndReschedule(this.view);
          return;
      case 1:
          this.presenter.syncAndReschedule(this.view);
          return;
      case 2:
          this.presenter.syncAndReschedule(this.view);
          return;
      default:
          this.presenter.syncAndReschedule(this.view);
          return;
    }
  }
}
