/*
 * View contract for the choose-fill screen; it adds nothing to TimerView.
 */
package com.mivatix.organizer.addparticipants.choosefill.view;

import com.mivatix.organizer.addparticipants.timer.TimerView;

public interface ChooseFillView extends TimerView {
}
