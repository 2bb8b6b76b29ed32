/*
 * Shows the "none configured" message as a snackbar on the activity's coordinator layout, packaged
 * as a Runnable so it can be run later.
 */
package com.mivatix.organizer.accesslog.filters.view;

import com.mivatix.organizer.R;

public final class NoneConfiguredMessageRunnable implements Runnable {
  public final FilterAccessLogActivity activity;

  public NoneConfiguredMessageRunnable(FilterAccessLogActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    activity.showSnackbar(R.string.filter_access_log_message_none_configured, activity.coordinatorLayout);
  }
}
