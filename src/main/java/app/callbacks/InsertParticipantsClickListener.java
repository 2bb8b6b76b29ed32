/*
 * Click listener for the participant data form that asks the activity's presenter to move on to
 * the summary step. The variant passed at construction selects a switch branch, but both branches
 * read the activity's static stability field and call goToSummary with the same activity, so every
 * variant behaves alike. The activity's presenter must be an InsertParticipantsDataPresenter or
 * the cast fails when the click arrives.
 */
package app.callbacks;

import android.view.View;

import com.mivatix.organizer.addparticipants.form.presenter.InsertParticipantsDataPresenter;
import com.mivatix.organizer.addparticipants.form.view.InsertParticipantsDataActivity;

public final class InsertParticipantsClickListener implements View.OnClickListener {
    public final int variant;
    public final InsertParticipantsDataActivity activity;

    public InsertParticipantsClickListener(InsertParticipantsDataActivity insertParticipantsDataActivity, int i) {
        this.variant = i;
        this.activity = insertParticipantsDataActivity;
    }

    @Override
    public final void onClick(View view) {
        InsertParticipantsDataActivity insertParticipantsDataActivity = this.activity;
        // Variant is fixed at construction; 0 takes the first case and any other value the
        // default.
        switch (this.variant) {
            case 0:
                {
                    int stability = InsertParticipantsDataActivity.stability;
                    ((InsertParticipantsDataPresenter) insertParticipantsDataActivity.presenter).goToSummary(insertParticipantsDataActivity);
                    return;
                }
            default:
                {
                    int stability = InsertParticipantsDataActivity.stability;
                    ((InsertParticipantsDataPresenter) insertParticipantsDataActivity.presenter).goToSummary(insertParticipantsDataActivity);
                    return;
                }
        }
    }
}
