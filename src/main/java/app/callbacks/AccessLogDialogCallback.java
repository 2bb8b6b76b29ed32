package app.callbacks;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.mivatix.organizer.accesslog.config.view.AccessLogConfigActivity;
import com.mivatix.organizer.core.domain.model.Optional;

/**
 * Any button of the access log config dialogs; kind 0 is the clear-lists confirmation: the dialog
 * closes and the screen forgets it, so the next tap opens a new one.
 */
public final class AccessLogDialogCallback implements MaterialDialog.SingleButtonCallback {
    public final int kind;
    public final AccessLogConfigActivity activity;

    public AccessLogDialogCallback(AccessLogConfigActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(MaterialDialog dialog, DialogAction action) {
        switch (kind) {
            default:
                dialog.dismiss();
                activity.clearListsDialog = Optional.EMPTY;
        }
    }
}
