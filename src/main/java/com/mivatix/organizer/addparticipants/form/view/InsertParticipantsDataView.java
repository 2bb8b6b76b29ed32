/*
 * Screen view contract that adds nothing to TimerView.
 */
package com.mivatix.organizer.addparticipants.form.view;

import com.mivatix.organizer.addparticipants.timer.TimerView;

public abstract interface InsertParticipantsDataView
  extends TimerView
{}
