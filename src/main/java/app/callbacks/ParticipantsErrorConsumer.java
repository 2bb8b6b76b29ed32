package app.callbacks;

import com.mivatix.organizer.core.data.LocalDaoCallOutcome;
import com.mivatix.organizer.participantslist.presenter.ParticipantsListPresenter;
import com.mivatix.organizer.participantslist.view.ParticipantsListActivity;

import io.reactivex.functions.Consumer;

import java.util.Date;

/**
 * Handles a failed offline check-in or check-out; mode 0 is check-out and any other mode is
 * check-in.
 */
public final class ParticipantsErrorConsumer implements Consumer {
  
  public final int mode;
  public final ParticipantsListActivity activity;
  public final Date date;
  public final LocalDaoCallOutcome outcome;
  public final ParticipantsListPresenter presenter;
  // Set only by the list-row form below, which shows the error at that row.
  public final boolean forListRow;
  public final int position;
  public final String label;
  
  public ParticipantsErrorConsumer(ParticipantsListPresenter presenter, String tag, Date date, LocalDaoCallOutcome outcome, ParticipantsListActivity activity, int mode) {
    this.mode = mode;
    this.presenter = presenter;
    this.date = date;
    this.outcome = outcome;
    this.activity = activity;
    this.forListRow = false;
    this.position = -1;
    this.label = null;
  }

  /**
   * The list-row form (from ParticipantsErrorConsumer.2.java): the error is logged through
   * logCheckInError and shown at the row's position and label. The text argument is not stored.
   */
  public ParticipantsErrorConsumer(int position, int selector, LocalDaoCallOutcome outcome, ParticipantsListPresenter presenter,
          ParticipantsListActivity activity, String text, String label, Date date) {
    this.mode = selector;
    this.presenter = presenter;
    this.date = date;
    this.outcome = outcome;
    this.activity = activity;
    this.forListRow = true;
    this.position = position;
    this.label = label;
  }
  
  @Override
  public final void accept(Object arg) {
    if (forListRow) {
      acceptForListRow(arg);
      return;
    }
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
        // The tag names the failing call chain so log entries can be told apart by action.
        StaticHelpers.logException(presenter0.logger, "performCheckOutOffline().currentUser().onThrowable", throwable, 5);
        // The view refreshes after every failure so it stops showing the action as pending.
        presenter0.bindUserData(activity0);
        break;
      default:
        Throwable throwable2 = (Throwable)arg;
        defaultValue = ParticipantsListPresenter.defaultValue;
        presenter0.logCheckInError(date0, outcome0, throwable2, true);
        StaticHelpers.logException(presenter0.logger, "performCheckInOffline().currentUser().onThrowable", throwable2, 5);
        presenter0.bindUserData(activity0);
    }
  }

  // Selector 0 is check-out and any other value check-in; both show the error at the same list
  // position and label.
  public final void acceptForListRow(Object obj) {
    Throwable throwable = (Throwable) obj;
    switch (this.mode) {
      case 0: {
        int i = ParticipantsListPresenter.defaultValue;
        this.presenter.logCheckInError(this.date, this.outcome, throwable, false);
        StaticHelpers.logException(this.presenter.logger, "performCheckOutOffline().onThrowable", throwable, 5);
        this.activity.showCheckInError(this.position, this.label);
        return;
      }
      default: {
        int i = ParticipantsListPresenter.defaultValue;
        this.presenter.logCheckInError(this.date, this.outcome, throwable, true);
        StaticHelpers.logException(this.presenter.logger, "checkInOfflineObservable().onThrowable", throwable, 5);
        this.activity.showCheckInError(this.position, this.label);
        return;
      }
    }
  }
}
