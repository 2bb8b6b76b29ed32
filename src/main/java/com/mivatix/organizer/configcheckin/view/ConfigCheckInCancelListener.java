/*
 * Handles the negative button of two dialogs on the check-in configuration screen, with `mode`
 * choosing which one. For mode 0 it dismisses the dialog, resets the activity's `uncheckAllDialog`
 * reference and tracks an event. For any other mode it resets `entryLimitDialog` instead and also
 * asks the presenter to clear the entry limit before tracking. Any action other than NEGATIVE
 * throws, so this callback must only be attached to the negative button.
 */
package com.mivatix.organizer.configcheckin.view;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.mivatix.organizer.configcheckin.presenter.ConfigCheckInPresenter;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.toolkit.eventtracking.Event;

public final class ConfigCheckInCancelListener implements MaterialDialog.SingleButtonCallback {

    /**
     * 0 selects the uncheck-all dialog; every other value falls to the `default` branch for the
     * entry-limit dialog.
     */
    public final int mode;

    public final ConfigCheckInActivity activity;

    public ConfigCheckInCancelListener(ConfigCheckInActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(MaterialDialog dialog, DialogAction action) {
        Optional emptyOptional;
        ConfigCheckInActivity activity = this.activity;
        switch (this.mode) {
            case 0:
                emptyOptional = Optional.EMPTY;
                switch (action) {
                    case NEGATIVE:
                        dialog.dismiss();
                        // Resetting the field to EMPTY after dismissing drops the activity's hold
                        // on the closed dialog.
                        activity.uncheckAllDialog = emptyOptional;
                        ((ConfigCheckInPresenter)activity.presenter).trackEvent(new Event("Desmarcou todos e cancelou "));
                        return;
                    default:
                        // Only NEGATIVE is handled; wiring this callback to another button makes
                        // its click throw.
                        throw new IllegalArgumentException("onNegative: Wrong action");
                }
            default:
                emptyOptional = Optional.EMPTY;
                switch (action) {
                    case NEGATIVE:
                        dialog.dismiss();
                        activity.entryLimitDialog = emptyOptional;
                        final ConfigCheckInPresenter presenter = (ConfigCheckInPresenter) activity.presenter;
                        // Unlike mode 0, cancelling here also tells the presenter to remove the
                        // entry limit, passing the activity along.
                        presenter.clearEntryLimit(activity);
                        ((ConfigCheckInPresenter)activity.presenter).trackEvent(new Event("Cancelou limitação de entrada"));
                        return;
                    default:
                        throw new IllegalArgumentException("onNegative: Wrong action");
                }
        }
    }
}
