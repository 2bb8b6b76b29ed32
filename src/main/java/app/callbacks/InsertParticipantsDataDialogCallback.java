/*
 * Handles the dialog buttons of the participant data form. Kind 0 records an analytics event from
 * the presenter's user, form state and ticket quantity, then exits the screen without confirming
 * again; any other kind only closes the dialog. The activity's presenter field is cast to
 * InsertParticipantsDataPresenter, so it must hold that type.
 */
package app.callbacks;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.mivatix.organizer.addparticipants.form.presenter.InsertParticipantsDataPresenter;
import com.mivatix.organizer.addparticipants.form.view.InsertParticipantsDataActivity;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.toolkit.eventtracking.Event;

public final class InsertParticipantsDataDialogCallback implements MaterialDialog.SingleButtonCallback {
    // Selects which dialog button action this instance runs.
    public final int kind;
    public final InsertParticipantsDataActivity activity;

    public InsertParticipantsDataDialogCallback(InsertParticipantsDataActivity insertParticipantsDataActivity, int kind) {
        this.kind = kind;
        this.activity = insertParticipantsDataActivity;
    }

    @Override
    public final void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
        InsertParticipantsDataActivity insertParticipantsDataActivity = this.activity;
        switch (this.kind) {
            case 0:
                InsertParticipantsDataPresenter presenter = (InsertParticipantsDataPresenter) insertParticipantsDataActivity.presenter;
                presenter.getClass();
                Event event = new Event("Cancelou reserva");
                UserModel userModel = presenter.user;
                // Without a user the event is still tracked, but it lacks the event id and
                // access-level properties; the id is narrowed to int by a cast.
                if (userModel != null) {
                    event.putInt((int) userModel.getEventId(), "ID do evento");
                    event.putString("Nível de acesso", presenter.user.getUserEventAccessType().printPtBr());
                }
                // The filled flag is true only when formSubjects exists and every form reports
                // filled; a null formSubjects counts as not filled instead of failing.
                if (presenter.formSubjects != null && presenter.allFormsFilled()) {
                    event.putBoolean("Preeencheu todos os dados", true);
                } else {
                    event.putBoolean("Preeencheu todos os dados", false);
                }
                event.putInt(presenter.ticketQuantity, "Qty ingressos");
                // This path always reports the timer flag as false.
                event.putBoolean("timer", false);
                presenter.eventTracker.track(event);
                insertParticipantsDataActivity.exitWithoutConfirmation();
                return;
            default:
                // Any other kind: the dialog is dismissed and currentDialog is reset to the empty
                // Optional, so the activity no longer holds it.
                insertParticipantsDataActivity.getClass();
                materialDialog.dismiss();
                insertParticipantsDataActivity.currentDialog = Optional.EMPTY;
                return;
        }
    }
}
