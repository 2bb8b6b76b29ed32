package app.callbacks;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.mivatix.organizer.accesslog.config.view.AccessLogConfigActivity;
import com.mivatix.organizer.core.domain.model.Optional;

/**
 * Any-button callback of the access log configuration dialogs; kind 0 is the clear-lists
 * confirmation, whose stored reference is forgotten once any button closes it.
 */
public final class AccessLogDialogCallback implements MaterialDialog.SingleButtonCallback {
    public final int kind;
    public final AccessLogConfigActivity activity;

    public AccessLogDialogCallback(AccessLogConfigActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * Runs for every button and ignores kind and action: the activity's clear-lists dialog
     * reference becomes EMPTY, so it no longer points at the closed dialog.
     */
    @Override
    public final void onClick(MaterialDialog dialog, DialogAction action) {
        activity.clearListsDialog = Optional.EMPTY;
    }
}
