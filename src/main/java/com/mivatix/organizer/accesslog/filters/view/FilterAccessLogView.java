/*
 * View contract for the filter access log screen, adding nothing to BaseView.
 */
package com.mivatix.organizer.accesslog.filters.view;

import com.mivatix.organizer.core.view.BaseView;

public interface FilterAccessLogView extends BaseView {}
