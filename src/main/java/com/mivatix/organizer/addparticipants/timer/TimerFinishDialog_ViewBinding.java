/*
 * Binds the dialog's finish Button field to the finish-button view and clears it on unbind. The
 * dialog's ButterKnife.bind call creates this binding. A second unbind throws, because target is
 * set to null first.
 */
package com.mivatix.organizer.addparticipants.timer;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivatix.organizer.R;

public class TimerFinishDialog_ViewBinding implements Unbinder {
  public TimerFinishDialog target;

  public TimerFinishDialog_ViewBinding(TimerFinishDialog target, View source) {
    this.target = target;

    target.finish = Utils.findRequiredViewAsType(source, R.id.insert_participants_timer_dialog_finish_button, "field 'finish'", Button.class);
  }

  @Override
  public final void unbind() {
    TimerFinishDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.finish = null;
  }
}
