package app.callbacks;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.eventstats.view.EventsStatsActivity;
import com.mivatix.organizer.navigation.Navigation;

/**
 * Buttons of the event dashboard's dialogs. Kind 4, "Settings" of the camera permission dialog:
 * opens this app's system settings so the permission can be granted there.
 */
public final class EventStatsDialogListener implements MaterialDialog.SingleButtonCallback {
    public final EventsStatsActivity activity;
    public final int kind;

    public EventStatsDialogListener(EventsStatsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    /**
     * Ignores kind and which: any button closes the dialog, clears the stored reference and then
     * opens the settings.
     */
    @Override
    public final void onClick(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
        activity.errorDialog = Optional.EMPTY;
        Navigation.openAppSettings(activity);
    }
}
