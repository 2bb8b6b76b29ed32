/*
 * Handles the outcomes of concluding the participants summary. Kind 0 takes the user delivered by
 * the stream, shows progress and hands the stored completeOrderResult to onManualOrderCreated.
 * Kind 1 logs a failed participant sync for the order and shows the sync error dialog. Any other
 * kind logs a failed sync, hides progress and calls the presenter's onSyncAfterRemoteCallFailed.
 */
package app.callbacks;

import com.mivatix.organizer.R;
import com.mivatix.organizer.addparticipants.form.data.CompleteManualOrderResultModel;
import com.mivatix.organizer.addparticipants.summary.presenter.ParticipantsDataSummaryPresenter;
import com.mivatix.organizer.addparticipants.summary.view.ParticipantsDataSummaryActivity;
import com.mivatix.organizer.addparticipants.summary.view.ParticipantsDataSummaryView;
import com.mivatix.organizer.core.data.UserModel;

import io.reactivex.functions.Consumer;

public final class SummaryResultConsumer implements Consumer {
    public final int kind;
    public final ParticipantsDataSummaryPresenter presenter;
    public final ParticipantsDataSummaryView view;

    public SummaryResultConsumer(ParticipantsDataSummaryPresenter participantsDataSummaryPresenter, ParticipantsDataSummaryView participantsDataSummaryView, int kind) {
        this.kind = kind;
        this.presenter = participantsDataSummaryPresenter;
        this.view = participantsDataSummaryView;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                UserModel userModel = (UserModel) obj;
                ParticipantsDataSummaryPresenter participantsDataSummaryPresenter = this.presenter;
                participantsDataSummaryPresenter.getClass();
                // In every kind the view must be a ParticipantsDataSummaryActivity, or the cast
                // throws ClassCastException.
                ParticipantsDataSummaryActivity participantsDataSummaryActivity = (ParticipantsDataSummaryActivity) this.view;
                participantsDataSummaryActivity.showProgress();
                // completeOrderResult must already hold a CompleteManualOrderResultModel when this
                // runs; its get value is cast and used as is.
                participantsDataSummaryPresenter.onManualOrderCreated((CompleteManualOrderResultModel) participantsDataSummaryPresenter.completeOrderResult.get(), userModel, participantsDataSummaryActivity);
                return;
            case 1:
                Throwable participantsError = (Throwable) obj;
                ParticipantsDataSummaryPresenter participantsDataSummaryPresenter2 = this.presenter;
                // The tag names the failed step, so logs can tell this participant-sync failure
                // apart from the plain sync failure below; both log at level 5.
                StaticHelpers.logException(participantsDataSummaryPresenter2.logger, "onConcludeClicked.sync.participantsForOrderId", participantsError, 5);
                ParticipantsDataSummaryActivity participantsDataSummaryActivity2 = (ParticipantsDataSummaryActivity) this.view;
                participantsDataSummaryActivity2.showErrorDialog(R.string.insert_participant_data_error_dialog_body_sync);
                return;
            default:
                Throwable syncError = (Throwable) obj;
                ParticipantsDataSummaryPresenter participantsDataSummaryPresenter3 = this.presenter;
                StaticHelpers.logException(participantsDataSummaryPresenter3.logger, "onConcludeClicked.sync", syncError, 5);
                ParticipantsDataSummaryActivity participantsDataSummaryActivity3 = (ParticipantsDataSummaryActivity) this.view;
                // Progress is hidden before the presenter's failure handler runs; kind 1 leaves
                // the indicator as it was.
                participantsDataSummaryActivity3.hideProgress();
                participantsDataSummaryPresenter3.onSyncAfterRemoteCallFailed(participantsDataSummaryActivity3);
                return;
        }
    }
}
