/*
 * Runnable that starts the leaving animations of a check-in result pop-up activity and stores each
 * animator handle in the activity's leavingAnimations array.
 */
package com.mivatix.organizer.checkin.view;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.mivatix.organizer.toolkit.ui.AnimatorListeners.Leaving;

/**
 * Hides the result pop-up
 */

public final class CheckInResultPopUpHider implements Runnable {
  public final CheckInResultPopUpBaseActivity activity;

  public CheckInResultPopUpHider(CheckInResultPopUpBaseActivity activity) {
    this.activity = activity;
  }

  @Override public final void run() {
    final CheckInResultPopUpBaseActivity activity = this.activity;
    // Runs only when all three views are bound. If any one is missing, nothing animates and no
    // leaving listener fires.
    if (activity.bottomTicketDetailsBar != null && activity.blurCurtain != null && activity.resultLayout != null) {

      // Slot indices matter to any reader of leavingAnimations: 0 holds the curtain, 1 the bottom
      // bar and 2 the center result. The bar slides for 1100 ms, while the curtain starts at 500
      // ms and runs 600 ms, so both end together at 1100 ms.
      activity.leavingAnimations[1] = YoYo.with(Techniques.SlideOutDown)
        .duration(1100)
        .withListener(new Leaving(activity.bottomTicketDetailsBar))
        .playOn(activity.bottomTicketDetailsBar);//Slide down and hide bottomTicketDetailsBar

      // Fade out blurCurtain
      activity.leavingAnimations[0] = YoYo.with(Techniques.FadeOut)
        .delay(500)
        .duration(600)
        .withListener(new ActivityLeavingListener(activity, activity.blurCurtain))
        .playOn(activity.blurCurtain);

      // Fade out the center result
      activity.leavingAnimations[2] = YoYo.with(Techniques.FadeOut)
        .duration(600)
        .withListener(new Leaving(activity.resultLayout))
        .playOn(activity.resultLayout);
    }
  }
}
