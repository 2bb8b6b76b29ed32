/*
 * One class acts as both an RxJava consumer and a dialog button callback for the event stats
 * screen. As a consumer it ignores its argument and opens the participant list. As a button
 * callback the mode chooses the action: dismiss a dialog and clear the activity's error or
 * cancel-download dialog field, open network settings, close a selection dialog, finish the
 * screen, or ask the presenter to reload content.
 */
package app.callbacks;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.eventstats.presenter.EventStatsPresenter;
import com.mivatix.organizer.eventstats.view.EventsStatsActivity;
import com.mivatix.organizer.navigation.Navigation;

import io.reactivex.functions.Consumer;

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
        this.activity.openParticipantsList();
    }
    
    @Override
    public void onClick(final MaterialDialog materialDialog, final DialogAction dialogAction) {
        final EventsStatsActivity activity = this.activity;
        switch (this.mode) {
            // After dismissing, the activity's error dialog field is reset to Optional.EMPTY so it
            // no longer holds the closed dialog.
            case 5: {
                materialDialog.dismiss();
                activity.errorDialog = Optional.EMPTY;
            } break;
            case 4: {
                Navigation.openNetworkSettings(activity);
            } break;
            case 3: {
                // only close once an item has been selected
                if (materialDialog.getSelectedIndex() != -1) {
                    // The reference is dropped before dismissing, and only when a selection
                    // exists, so an unanswered dialog stays open and stays referenced.
                    activity.multipleCheckInDialog = null;
                    materialDialog.dismiss();
                }
            } break;
            // Mode 2 dismisses the dialog, drops the check-in dialog reference and then finishes
            // the activity, which leaves the screen.
            case 2: {
                materialDialog.dismiss();
                activity.multipleCheckInDialog = null;
                activity.finish();
            } break;
            case 1: {
                materialDialog.dismiss();
                activity.cancelDownloadDialog = Optional.EMPTY;
            } break;
            // Every mode other than 1 through 5, including 0, reloads content through the
            // presenter.
            default: {
                ((EventStatsPresenter) activity.presenter).reloadContent(activity);
            } break;
        }
    }
}
