/*
 * Answers button clicks on the participants summary error dialog, with the button chosen by kind.
 * Kind 0 logs a retry under onRetryClicked and asks the presenter to confirm the manual order
 * again for the same activity. Any other kind dismisses the dialog and resets the activity's
 * errorDialog to Optional.EMPTY.
 */
package app.callbacks;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.mivatix.organizer.R;
import com.mivatix.organizer.addparticipants.summary.presenter.ParticipantsDataSummaryPresenter;
import com.mivatix.organizer.addparticipants.summary.view.ParticipantsDataSummaryActivity;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.toolkit.log.LogsImpl;

public final class ParticipantsRetryDialogCallback implements MaterialDialog.SingleButtonCallback {
    public final int kind;
    public final ParticipantsDataSummaryActivity activity;

    public ParticipantsRetryDialogCallback(ParticipantsDataSummaryActivity participantsDataSummaryActivity, int kind) {
        this.kind = kind;
        this.activity = participantsDataSummaryActivity;
    }

    @Override
    public final void onClick(MaterialDialog dialog, DialogAction which) {
        ParticipantsDataSummaryActivity activity = this.activity;
        switch (this.kind) {
            case 0: {
                int unused = ParticipantsDataSummaryActivity.defaultValue3;
                // The activity's presenter field is cast to ParticipantsDataSummaryPresenter; a
                // presenter of another type throws ClassCastException.
                ParticipantsDataSummaryPresenter participantsDataSummaryPresenter = (ParticipantsDataSummaryPresenter) activity.presenter;
                LogsImpl logger = participantsDataSummaryPresenter.logger;
                logger.beginCall("onRetryClicked");
                // The extra info wraps a string resource, giving text of the form Calling
                // <resource>() again.
                logger.setExtraInfo("Calling " + activity.getString(R.string.log_parameter_complete_manual_order) + "() again");
                logger.logWithLevel(3);
                participantsDataSummaryPresenter.confirmManualOrder(activity);
                return;
            }
            default: {
                int unused = ParticipantsDataSummaryActivity.defaultValue3;
                dialog.dismiss();
                // Reset after dismissing so the activity no longer holds the closed dialog.
                activity.errorDialog = Optional.EMPTY;
                return;
            }
        }
    }
}
