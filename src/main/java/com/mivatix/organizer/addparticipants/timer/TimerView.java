/*
 * Screen callback invoked once its timer finishes, extending BaseView.
 */
package com.mivatix.organizer.addparticipants.timer;

import com.mivatix.organizer.core.view.BaseView;

public interface TimerView extends BaseView {

  void onTimerFinished();
}
