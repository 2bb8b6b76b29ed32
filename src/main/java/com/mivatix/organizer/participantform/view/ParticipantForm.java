/*
 * Marker view type for the participant form screen.
 */
package com.mivatix.organizer.participantform.view;

import com.mivatix.organizer.core.view.BaseView;

public interface ParticipantForm extends BaseView {

}
