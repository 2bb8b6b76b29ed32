package com.mivatix.organizer.addparticipants.summary.view;

import com.mivatix.organizer.core.view.BaseView;

/**
 * View contract of the summary screen; ParticipantsDataSummaryActivity is its only
 * implementation.
 */
public interface ParticipantsDataSummaryView extends BaseView {
}
