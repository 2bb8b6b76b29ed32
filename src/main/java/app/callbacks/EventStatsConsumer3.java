/*
 * RxJava consumer for the event stats screen; kind picks one of seven handlers. Kind 0 decides
 * whether to dismiss the progress dialog. Kinds 1 and 2 log a download error or failure and
 * reschedule the background update, and kind 3 starts a background update for a user. Kinds 4 and
 * 5 post an EventStatsRunnable on the presenter's handler 30 seconds later. The default kind
 * refreshes the UI with the stats loaded locally and saves them. Where activity members are
 * needed, the view is cast to EventsStatsActivity.
 */
package app.callbacks;

import com.afollestad.materialdialogs.MaterialDialog;
import com.mivatix.organizer.core.data.LocalDaoCallOutcome;
import com.mivatix.organizer.core.data.RemoteDaoCallOutcome;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.eventstats.data.EventStatsModel;
import com.mivatix.organizer.eventstats.presenter.EventStatsPresenter;
import com.mivatix.organizer.eventstats.view.EventStatsView;
import com.mivatix.organizer.eventstats.view.EventsStatsActivity;
import com.mivatix.organizer.toolkit.log.LogsImpl;

import io.reactivex.functions.Consumer;

import java.util.Locale;

public final class EventStatsConsumer3 implements Consumer {
  public final int kind;
  public final EventStatsView view;
  public final EventStatsPresenter presenter;

  public EventStatsConsumer3(EventStatsPresenter eventStatsPresenter, EventStatsView eventStatsView, int kind) {
    this.kind = kind;
    this.presenter = eventStatsPresenter;
    this.view = eventStatsView;
  }

  @Override
  public final void accept(Object obj) {
    int i;
    EventStatsView eventStatsView = this.view;
    EventStatsPresenter eventStatsPresenter = this.presenter;
    switch (kind) {
      case 0:
        Locale locale = EventStatsPresenter.brazilLocale;
        // The automatic-dismissal flag is set only when it is not already set and the
        // cancel-download dialog exists and is showing; in every other case nothing changes.
        if (eventStatsPresenter.dismissAutomatically || !((EventsStatsActivity) eventStatsView).cancelDownloadDialog.isPresent() || !((MaterialDialog) ((EventsStatsActivity) eventStatsView).cancelDownloadDialog.get()).isShowing()) {
          // i serves as both the log level and the message choice: 2 logs "Nothing to dismiss" and
          // 3 logs the automatic-dismissal message.
          i = 2;
        } else {
          eventStatsPresenter.dismissAutomatically = true;
          i = 3;
        }
        PermissionLogger.logTagMessage(eventStatsPresenter.logs, "downloadObservable.dismissProgressDialog", i == 3 ? "Dialog will be dismissed automatically." : "Nothing to dismiss", i);
        return;
      case 1:
        // A thrown error and a failed outcome (kind 2) are both logged at level 5, then the
        // background update is rescheduled.
        PermissionLogger.logException(eventStatsPresenter.logs, "updateInBackgroundAndReschedule(view, user).downloadObservable().onError", (Throwable) obj, 5);
        eventStatsPresenter.scheduleBackgroundUpdate(eventStatsView);
        return;
      case 2:
        RemoteDaoCallOutcome remoteDaoCallOutcome = (RemoteDaoCallOutcome) obj;
        LogsImpl logsImpl = eventStatsPresenter.logs;
        logsImpl.beginCall("updateInBackgroundAndReschedule(view, user).downloadObservable().onFailed");
        logsImpl.setResult(remoteDaoCallOutcome.print());
        logsImpl.logWithLevel(5);
        eventStatsPresenter.scheduleBackgroundUpdate(eventStatsView);
        return;
      case 3:
        UserModel userModel = (UserModel) obj;
        Locale locale2 = EventStatsPresenter.brazilLocale;
        eventStatsPresenter.updateInBackgroundForUser(eventStatsView, userModel);
        return;
      case 4:
        LocalDaoCallOutcome localDaoCallOutcome = (LocalDaoCallOutcome) obj;
        // The local outcome itself is ignored; 30000 ms later, an EventStatsRunnable of kind 2
        // runs.
        eventStatsPresenter.handler.postDelayed(new EventStatsRunnable(eventStatsPresenter, eventStatsView, 2), 30000);
        return;
      case 5:
        Throwable throwable = (Throwable) obj;
        // A thrown error posts the kind 1 runnable instead, with the same 30-second delay.
        eventStatsPresenter.handler.postDelayed(new EventStatsRunnable(eventStatsPresenter, eventStatsView, 1), 30000);
        return;
      default:
        Optional optional = (Optional) obj;
        Locale locale3 = EventStatsPresenter.brazilLocale;
        eventStatsPresenter.getClass();
        // get() is called without an isPresent check, so this kind expects a non-empty Optional.
        EventStatsModel eventStatsModel = (EventStatsModel) optional.get();
        EventsStatsActivity eventsStatsActivity = (EventsStatsActivity) eventStatsView;
        PermissionLogger.logTagMessage(eventsStatsActivity.logger, "onFetchedFromLocalDao", "Refreshing UI", 4);
        // The UI is refreshed before the same stats and activity are passed to saveEventStats.
        eventsStatsActivity.refreshStats(eventStatsModel);
        eventStatsPresenter.saveEventStats(eventStatsModel, eventsStatsActivity);
        return;
    }
  }
}
