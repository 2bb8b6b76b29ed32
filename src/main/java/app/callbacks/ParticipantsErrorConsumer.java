package app.callbacks;

import com.mivatix.organizer.core.data.LocalDaoCallOutcome;
import com.mivatix.organizer.participantslist.presenter.ParticipantsListPresenter;
import com.mivatix.organizer.participantslist.view.ParticipantsListActivity;

import io.reactivex.functions.Consumer;

import java.util.Date;

/**
 * Handles a failed offline check-in or check-out; mode 0 is check-out and any other mode is
 * check-in. Made with a list position (the 8-argument constructor), the error is also shown at
 * that position with the label; the two check-in tags tell the two call chains apart.
 */
public final class ParticipantsErrorConsumer implements Consumer {
  
  public final int mode;
  public final ParticipantsListActivity activity;
  public final Date date;
  public final LocalDaoCallOutcome outcome;
  public final ParticipantsListPresenter presenter;
  public final int position;
  public final String label;
  public final boolean showOnRow;
  
  public ParticipantsErrorConsumer(ParticipantsListPresenter presenter, String tag, Date date, LocalDaoCallOutcome outcome, ParticipantsListActivity activity, int mode) {
    this.mode = mode;
    this.presenter = presenter;
    this.date = date;
    this.outcome = outcome;
    this.activity = activity;
    this.position = -1;
    this.label = null;
    this.showOnRow = false;
  }

  /**
   * The text argument is not stored.
   */
  public ParticipantsErrorConsumer(int position, int selector, LocalDaoCallOutcome outcome, ParticipantsListPresenter presenter,
          ParticipantsListActivity activity, String text, String label, Date date) {
    this.mode = selector;
    this.presenter = presenter;
    this.date = date;
    this.outcome = outcome;
    this.activity = activity;
    this.position = position;
    this.label = label;
    this.showOnRow = true;
  }
  
  @Override
  public final void accept(Object arg) {
    ParticipantsListActivity activity0 = activity;
    ParticipantsListPresenter presenter0 = presenter;
    LocalDaoCallOutcome outcome0 = outcome;
    Date date0 = date;
    switch (mode) {
      case 0:
        Throwable throwable = (Throwable)arg;
        int defaultValue = ParticipantsListPresenter.defaultValue;
        // The last argument tells logCheckInError which action failed: false for check-out,
        // true for check-in.
        presenter0.logCheckInError(date0, outcome0, throwable, false);
        if (showOnRow) {
          StaticHelpers.logException(presenter0.logger, "performCheckOutOffline().onThrowable", throwable, 5);
          activity0.showCheckInError(position, label);
          break;
        }
        // The tag names the failing call chain so log entries can be told apart by action.
        StaticHelpers.logException(presenter0.logger, "performCheckOutOffline().currentUser().onThrowable", throwable, 5);
        // The view refreshes after every failure so it stops showing the action as pending.
        presenter0.bindUserData(activity0);
        break;
      default:
        Throwable throwable2 = (Throwable)arg;
        defaultValue = ParticipantsListPresenter.defaultValue;
        presenter0.logCheckInError(date0, outcome0, throwable2, true);
        if (showOnRow) {
          StaticHelpers.logException(presenter0.logger, "checkInOfflineObservable().onThrowable", throwable2, 5);
          activity0.showCheckInError(position, label);
          break;
        }
        StaticHelpers.logException(presenter0.logger, "performCheckInOffline().currentUser().onThrowable", throwable2, 5);
        presenter0.bindUserData(activity0);
    }
  }
}
