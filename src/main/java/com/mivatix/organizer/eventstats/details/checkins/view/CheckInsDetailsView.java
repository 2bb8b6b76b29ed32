/*
 * Declares the check-ins details screen's view contract, adding nothing to BaseView.
 */
package com.mivatix.organizer.eventstats.details.checkins.view;

import com.mivatix.organizer.core.view.BaseView;

public interface CheckInsDetailsView extends BaseView {
}
