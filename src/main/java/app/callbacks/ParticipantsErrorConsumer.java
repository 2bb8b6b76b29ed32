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
  
  public ParticipantsErrorConsumer(ParticipantsListPresenter presenter, String tag, Date date, LocalDaoCallOutcome outcome, ParticipantsListActivity activity, int mode) {
    this.mode = mode;
    this.presenter = presenter;
    this.date = date;
    this.outcome = outcome;
    this.activity = activity;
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
        int defaultValue = ParticipantsListPresenter.DEFAULT_VALUE;
        // The last argument tells handleOfflineFailure which action failed: false for check-out,
        // true for check-in.
        presenter0.handleOfflineFailure(date0, outcome0, throwable, false);
        // The tag names the failing call chain so log entries can be told apart by action.
        StaticHelpers.logException(presenter0.logger, "performCheckOutOffline().currentUser().onThrowable", throwable, 5);
        // The view refreshes after every failure so it stops showing the action as pending.
        presenter0.refreshView(activity0);
        break;
      default:
        Throwable throwable2 = (Throwable)arg;
        defaultValue = ParticipantsListPresenter.DEFAULT_VALUE;
        presenter0.handleOfflineFailure(date0, outcome0, throwable2, true);
        StaticHelpers.logException(presenter0.logger, "performCheckInOffline().currentUser().onThrowable", throwable2, 5);
        presenter0.refreshView(activity0);
    }
  }
}
