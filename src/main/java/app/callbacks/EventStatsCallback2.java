package app.callbacks;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.eventstats.presenter.EventStatsPresenter;
import com.mivatix.organizer.eventstats.view.EventsStatsActivity;
import com.mivatix.organizer.navigation.Navigation;

import io.reactivex.functions.Consumer;

/**
 * Shared callback for the event stats screen; accept always reports a finished participant sync,
 * while onClick branches on mode for each dialog.
 */
public final class EventStatsCallback2 implements Consumer, MaterialDialog.SingleButtonCallback
{
    public final EventsStatsActivity activity;
    public final int mode;
    
    public EventStatsCallback2(final EventsStatsActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }
    
    @Override
    public final void accept(final Object o) {
        this.activity.onParticipantsSynced();
    }
    
    @Override
    public void onClick(final MaterialDialog materialDialog, final DialogAction dialogAction) {
        final EventsStatsActivity activity = this.activity;
        switch (this.mode) {
            case 5: {
                materialDialog.dismiss();
                // Clearing the stored optional lets a later partial download dialog be created
                // again.
                activity.partialDownloadDialog = Optional.EMPTY;
            } break;
            case 4: {
                Navigation.openNetworkSettings(activity);
            } break;
            case 3: {
                final MaterialDialog.Builder builder = materialDialog.n1;
                // only close once an item has been selected
                if ((builder.y != null ? builder.D : -1) != -1) {
                    activity.multipleCheckInDialog = null;
                    materialDialog.dismiss();
                }
            } break;
            case 2: {
                materialDialog.dismiss();
                activity.multipleCheckInDialog = null;
                // Closing the screen follows dismissal so the dialog does not outlive the
                // activity.
                activity.finish();
            } break;
            case 1: {
                materialDialog.dismiss();
                activity.downloadDialog = Optional.EMPTY;
            } break;
            default: {
                ((EventStatsPresenter) activity.presenter).onDialogConfirmed(activity);
            } break;
        }
    }
}
