/*
 * Handles the confirm button by closing the dialog, showing progress on the activity, then having
 * its presenter clear the lists.
 */
package com.mivatix.organizer.accesslog.config.view;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.mivatix.organizer.accesslog.config.presenter.AccessLogConfigPresenter;

/**
 * "Clear" of the clear-lists confirmation: deletes every stored list of the user.
 */
public final class ClearListsDialogCallback implements MaterialDialog.SingleButtonCallback {
    public final AccessLogConfigActivity activity;

    public ClearListsDialogCallback(AccessLogConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
        // Progress goes up before clearLists starts, so it is visible for the whole clearing; the
        // presenter field is cast to reach clearLists.
        activity.showClearListsProgress();
        ((AccessLogConfigPresenter) activity.presenter).clearLists(activity);
    }
}
