/*
 * Handles errors from check-in operations on the participants list. Both kinds log through
 * presenter.logCheckInError with the stored date, CAUGHT_THROWABLE and the throwable, then reload
 * the activity's list. Kind 0 passes false as the last argument, and every other kind passes true.
 */
package app.callbacks;

import com.mivatix.organizer.core.data.LocalDaoCallOutcome;
import com.mivatix.organizer.participantslist.presenter.ParticipantsListPresenter;
import com.mivatix.organizer.participantslist.view.ParticipantsListActivity;

import io.reactivex.functions.Consumer;

import java.util.Date;

public final class ParticipantsListErrorConsumer implements Consumer {

   public final int kind;
   public final ParticipantsListPresenter presenter;
   /**
    * The date is used in this class only as the first argument to logCheckInError.
    */
   public final Date date;
   public final ParticipantsListActivity activity;

   public ParticipantsListErrorConsumer(ParticipantsListPresenter participantsListPresenter, String str, Date date, ParticipantsListActivity participantsListActivity, int i) {
      this.kind = i;
      this.presenter = participantsListPresenter;
      this.date = date;
      this.activity = participantsListActivity;
   }

   @Override
   public final void accept(Object obj) {
      ParticipantsListPresenter participantsListPresenter;
      Date date;
      ParticipantsListActivity view;
      switch (this.kind) {
         case 0:
            Throwable th = (Throwable) obj;
            participantsListPresenter = this.presenter;
            date = this.date;
            view = this.activity;
            // The list is reloaded on every error right after logging; the failed check-in is not
            // retried.
            participantsListPresenter.logCheckInError(date, LocalDaoCallOutcome.CAUGHT_THROWABLE, th, false);
            view.reloadList();
            return;
         default:
            Throwable th2 = (Throwable) obj;
            participantsListPresenter = this.presenter;
            date = this.date;
            view = this.activity;
            participantsListPresenter.logCheckInError(date, LocalDaoCallOutcome.CAUGHT_THROWABLE, th2, true);
            view.reloadList();
            return;
      }
   }
}
