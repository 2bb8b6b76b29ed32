/*
 * Contract for the event stats screen, updatable with an EventStatsModel.
 */
package com.mivatix.organizer.eventstats.view;

import com.mivatix.organizer.core.view.BaseViewUpdatable;
import com.mivatix.organizer.eventstats.data.EventStatsModel;

public interface EventStatsView extends BaseViewUpdatable<EventStatsModel> {

}
