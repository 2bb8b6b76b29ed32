/*
 * Handles the participants lookup for the see-details action, going by the call name it logs. Kind
 * 0 takes a LocalDaoCallResult and shows a refresh error on failure. Otherwise it gives the
 * participant list to presenter.setParticipants, then opens the details screen with the
 * presenter's participants3 list and the loaded list. Any other kind logs the throwable through
 * StaticHelpers.logException and shows the same refresh error.
 */
package app.callbacks;

import com.mivatix.organizer.addparticipants.success.presenter.SuccessfullyAddedParticipantsPresenter;
import com.mivatix.organizer.addparticipants.success.view.SuccessfullyAddedParticipantsActivity;
import com.mivatix.organizer.addparticipants.success.view.SuccessfullyAddedParticipantsView;
import com.mivatix.organizer.core.data.LocalDaoCallResult;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public final class SuccessfullyAddedParticipantsConsumer2 implements Consumer {

   public final int kind;
   public final SuccessfullyAddedParticipantsPresenter presenter;
   public final SuccessfullyAddedParticipantsView view;

   public SuccessfullyAddedParticipantsConsumer2(SuccessfullyAddedParticipantsPresenter successfullyAddedParticipantsPresenter, SuccessfullyAddedParticipantsView successfullyAddedParticipantsView, int i) {
      this.kind = i;
      this.presenter = successfullyAddedParticipantsPresenter;
      this.view = successfullyAddedParticipantsView;
   }

   @Override
   public final void accept(Object obj) {
      SuccessfullyAddedParticipantsActivity activity;
      switch (this.kind) {
         case 0:
            LocalDaoCallResult it = (LocalDaoCallResult) obj;
            SuccessfullyAddedParticipantsPresenter presenter = this.presenter;
            SuccessfullyAddedParticipantsView view = this.view;
            if (it.isFailure()) {
               ((SuccessfullyAddedParticipantsActivity) view).showRefreshError();
               return;
            }
            // data is read only after the failure check, and it must hold an ArrayList or the cast
            // fails.
            ArrayList participants = (ArrayList) it.data.get();
            presenter.setParticipants(participants);
            // participants3 is read only after setParticipants has run with the newly loaded list.
            ArrayList detailedParticipants = presenter.participants3;
            ((SuccessfullyAddedParticipantsActivity) view).openSeeParticipantsDetails(detailedParticipants, participants);
            return;
         default:
            Throwable th = (Throwable) obj;
            StaticHelpers.logException(this.presenter.logger, "onSeeDetailsClicked.participantsForOrderId", th, 5);
            activity = (SuccessfullyAddedParticipantsActivity) this.view;
            activity.showRefreshError();
            return;
      }
   }
}
