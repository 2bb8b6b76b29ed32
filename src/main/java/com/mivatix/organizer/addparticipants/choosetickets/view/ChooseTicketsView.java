package com.mivatix.organizer.addparticipants.choosetickets.view;

import com.mivatix.organizer.core.view.BaseView;

/**
 * View contract of the choose-tickets screen; ChooseTicketsActivity is its only implementation.
 */
public interface ChooseTicketsView extends BaseView {
}
