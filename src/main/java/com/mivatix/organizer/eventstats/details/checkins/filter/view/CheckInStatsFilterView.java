/*
 * View contract the presenter is typed with; it adds nothing beyond BaseView.
 */
package com.mivatix.organizer.eventstats.details.checkins.filter.view;

import com.mivatix.organizer.core.view.BaseView;

public interface CheckInStatsFilterView extends BaseView {

}
