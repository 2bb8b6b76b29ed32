/*
 * Marker view type for the check-in history screen that adds nothing to BaseView; the activity
 * implements it and names it as BaseActivity's view type.
 */
package com.mivatix.organizer.checkinhistory.view;

import com.mivatix.organizer.core.view.BaseView;

public interface CheckInHistoryView extends BaseView {
}
