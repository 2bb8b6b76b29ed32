/*
 * Serves as both the error consumer and the completion action for the participant data summary
 * screen. accept shows the sync error dialog and run hides the progress indicator, each by casting
 * the view to ParticipantsDataSummaryActivity.
 */
package app.callbacks;

import androidx.annotation.NonNull;

import com.mivatix.organizer.R;
import com.mivatix.organizer.addparticipants.summary.view.ParticipantsDataSummaryActivity;
import com.mivatix.organizer.addparticipants.summary.view.ParticipantsDataSummaryView;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public final class ParticipantsSummaryCallbacks implements Consumer<Boolean>, Action {

    @NonNull
    public final ParticipantsDataSummaryView view;

    public ParticipantsSummaryCallbacks(@NonNull ParticipantsDataSummaryView view) {
        this.view = view;
    }

    @Override
    public void accept(@NonNull Boolean success) {
        ParticipantsDataSummaryActivity activity = (ParticipantsDataSummaryActivity) view;
        activity.showErrorDialog(R.string.insert_participant_data_error_dialog_body_sync);
    }

    @Override
    public void run() {
        ParticipantsDataSummaryActivity activity = (ParticipantsDataSummaryActivity) view;
        activity.hideProgress();
    }
}
