package com.mivatix.organizer.addparticipants.success.view;

import com.mivatix.organizer.addparticipants.detailview.view.MultipleCheckInsView;

/**
 * View contract of the success screen; SuccessfullyAddedParticipantsActivity is its only
 * implementation.
 */
public interface SuccessfullyAddedParticipantsView extends MultipleCheckInsView {
}
