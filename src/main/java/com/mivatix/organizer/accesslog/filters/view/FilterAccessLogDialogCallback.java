/*
 * Handles the negative button of the two dialogs the filter access log activity shows, chosen by
 * callbackType. Type 0 dismisses the filter loading dialog, clears the activity's reference to it
 * and asks the presenter to load the filters again. Any other type dismisses the message dialog
 * and clears its reference. Any action other than NEGATIVE throws.
 */
package com.mivatix.organizer.accesslog.filters.view;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.mivatix.organizer.accesslog.filters.presenter.FilterAccessLogPresenter;
import com.mivatix.organizer.core.domain.model.Optional;

public final class FilterAccessLogDialogCallback implements MaterialDialog.SingleButtonCallback {
  /**
   * 0 selects the filter loading dialog, and every other value selects the message dialog.
   */
  public final int callbackType;
  public final FilterAccessLogActivity activity;

  public FilterAccessLogDialogCallback(FilterAccessLogActivity activity, int callbackType) {
    this.callbackType = callbackType;
    this.activity = activity;
  }

  @Override
  public final void onClick(MaterialDialog dialog, DialogAction action) {
    switch (callbackType) {
      case 0: {
        // Negative button: forget the dialog and load the filters again
        switch (action) {
          case NEGATIVE:
            dialog.dismiss();
            // Cleared so the activity holds no reference to the dismissed dialog.
            activity.loadFiltersDialog = Optional.EMPTY;
            ((FilterAccessLogPresenter) activity.presenter).loadFilters(activity);
            return;
          default:
            throw new IllegalArgumentException("onNegative: Wrong action");
        }
      }
      default: {
        // Negative button: only forget the dialog
        switch (action) {
          case NEGATIVE:
            dialog.dismiss();
            activity.messageDialog = Optional.EMPTY;
            return;
          default:
            throw new IllegalArgumentException("onNegative: Wrong action");
        }
      }
    }
  }
}
