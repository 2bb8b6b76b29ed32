/*
 * Handles results and failures of loading historical ticket stats for one presenter and view; the
 * mode decides how the input is cast. Modes 0 and 3 handle remote failures: an outcome and a
 * thrown error both end in showRemoteFailure. Modes 1 and 2 handle failures of the online check: a
 * local outcome and a thrown error both end in showLocalFailure. Any other mode treats the input
 * as TicketDetailsForTodayAndLastWeek, logs it at level 4, and passes it to the view together with
 * the presenter's colors list.
 */
package app.callbacks;

import com.mivatix.organizer.core.data.LocalDaoCallOutcome;
import com.mivatix.organizer.core.data.RemoteDaoCallOutcome;
import com.mivatix.organizer.eventstats.details.data.TicketDetailsForTodayAndLastWeek;
import com.mivatix.organizer.eventstats.details.presenter.BaseTicketTypeDetailsPresenter;
import com.mivatix.organizer.eventstats.details.view.TicketTypesDetailsView;
import com.mivatix.organizer.toolkit.log.LogsImpl;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public final class TicketStatsConsumer implements Consumer {
  public final int mode;
  public final BaseTicketTypeDetailsPresenter presenter;
  public final TicketTypesDetailsView view;

  public TicketStatsConsumer(BaseTicketTypeDetailsPresenter presenter,
    TicketTypesDetailsView view, int mode) {
    this.mode = mode;
    this.presenter = presenter;
    this.view = view;
  }

  @Override
  public final void accept(Object throwable) {
    LogsImpl logs;
    switch (this.mode) {
      case 0:
        RemoteDaoCallOutcome remoteDaoCallOutcome = (RemoteDaoCallOutcome) throwable;
        logs = this.presenter.logger;
        logs.beginCall("downloadHistoricalStats");
        logs.setResult(remoteDaoCallOutcome.print());
        logs.logWithLevel(5);
        // The view receives CAUGHT_THROWABLE, not the received outcome; the received outcome
        // appears only in the log text.
        RemoteDaoCallOutcome caughtOutcome = RemoteDaoCallOutcome.CAUGHT_THROWABLE;
        this.view.showRemoteFailure(caughtOutcome);
        return;
      case 1:
        LocalDaoCallOutcome localDaoCallOutcome1 = (LocalDaoCallOutcome) throwable;
        logs = this.presenter.logger;
        logs.beginCall("ifOnlineDownloadHistoricalStats");
        logs.setResult("Cannot call remote: " + localDaoCallOutcome1.print());
        // Of the failure paths, only this one passes the received outcome itself to the view.
        // Modes 0, 2 and 3 pass a CAUGHT_THROWABLE constant.
        this.view.showLocalFailure(localDaoCallOutcome1);
        return;
      case 2:
        Throwable t = (Throwable) throwable;
        logs = this.presenter.logger;
        logs.beginCall("ifOnlineDownloadHistoricalStats");
        logs.setResult("Cannot call remote");
        logs.setThrowable(t);
        logs.logWithLevel(5);
        LocalDaoCallOutcome localDaoCallOutcome2 = LocalDaoCallOutcome.CAUGHT_THROWABLE;
        this.view.showLocalFailure(localDaoCallOutcome2);
        return;
      case 3:
        Throwable val = (Throwable) throwable;
        StaticHelpers.logException(this.presenter.logger, "downloadHistoricalStats", val, 5);
        RemoteDaoCallOutcome remoteOutcome = RemoteDaoCallOutcome.CAUGHT_THROWABLE;
        this.view.showRemoteFailure(remoteOutcome);
        return;
    }
    // Reached only for modes outside 0 to 3, because every case above returns.
    TicketDetailsForTodayAndLastWeek ticketDetailsForTodayAndLastWeek =
      (TicketDetailsForTodayAndLastWeek) throwable;
    BaseTicketTypeDetailsPresenter basePresenter = this.presenter;
    LogsImpl logs3 = basePresenter.logger;
    logs3.beginCall("view.onDownloadedHistoricalStats");
    logs3.addNamedParameter("model", ticketDetailsForTodayAndLastWeek.toString());
    logs3.logWithLevel(4);
    // The presenter's colors list is passed as is, alongside the model.
    ArrayList ticketsList = basePresenter.colors;
    view.updateTicketDetails(ticketDetailsForTodayAndLastWeek, ticketsList);
  }
}
