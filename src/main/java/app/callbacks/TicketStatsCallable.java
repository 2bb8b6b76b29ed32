/*
 * Produces the today-and-last-week ticket details model, wrapped in an Observable, from local or
 * remote data. Mode 0 reads the sales history from the local DAO and summarizes it, emitting an
 * empty Optional when nothing is stored. Any other mode fetches stats remotely twice, saves both
 * results locally, re-reads and summarizes the stored history, and emits a RemoteDaoCallResult
 * carrying either the summary or the first failure. Both paths also store a successful summary in
 * template.pendingResult.
 */
package app.callbacks;

import com.mivatix.organizer.core.data.RemoteDaoCallOutcome;
import com.mivatix.organizer.core.data.RemoteDaoCallResult;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.eventstats.data.EventStatsModel;
import com.mivatix.organizer.eventstats.details.business.BaseTicketTypeDetailsBoTemplate;
import com.mivatix.organizer.eventstats.details.data.TicketDetailsForTodayAndLastWeek;
import com.mivatix.organizer.eventstats.details.data.TicketSalesHistoryModel;
import com.mivatix.organizer.toolkit.log.LogsImpl;
import com.mivatix.organizer.toolkit.log.facade.Logger;

import io.reactivex.Observable;

import java.util.concurrent.Callable;

public final class TicketStatsCallable implements Callable {

  public final UserModel model;
  public final int mode;
  public final BaseTicketTypeDetailsBoTemplate template;

  public TicketStatsCallable(BaseTicketTypeDetailsBoTemplate template, UserModel model, int mode) {
    this.mode = mode;
    this.template = template;
    this.model = model;
  }

  @Override
  public Object call() {
    switch (mode) {
      case 0:
        BaseTicketTypeDetailsBoTemplate template0 = template;
        Optional<TicketSalesHistoryModel> oStats = template0.localDao.loadTicketSalesHistory(model);
        Optional<TicketDetailsForTodayAndLastWeek> oTitd;
        if (oStats.isPresent()) {
          TicketDetailsForTodayAndLastWeek todayAndLast = template0.summarizeSales(oStats.get());
          template0.pendingResult = new Optional<>(todayAndLast);
          oTitd = new Optional<>(todayAndLast);
        } else {
          oTitd = Optional.EMPTY;
        }
        return Observable.just(oTitd);
        
      default:
        BaseTicketTypeDetailsBoTemplate t = template;
        UserModel userModel = model;
        // counts the remote loads still in progress
        t.loadState++;
        RemoteDaoCallResult<TicketDetailsForTodayAndLastWeek> result = null;
        // The try/finally keeps loadState balanced: it drops back even when a DAO call throws, in
        // which case the exception leaves call() and nothing is emitted.
        try {
          // The fetch with argument 7 must succeed before the one with argument 1 is made. Each
          // failure returns that call's own outcome and response code, so a failed second fetch
          // reports its own code, not the first's.
          RemoteDaoCallResult<EventStatsModel> userStats = t.remoteDao.fetchTicketSalesStats(userModel, 7);

          if (userStats.isSuccess()) {
            RemoteDaoCallResult<EventStatsModel> daylyStats
                    = t.remoteDao.fetchTicketSalesStats(userModel, 1);
            if (daylyStats.isSuccess()) {
              // Both fetched models are stored before the history is read back, so the summary is
              // built from the local data rather than directly from the responses.
              t.localDao.saveSalesStats(
                      daylyStats.data.get(), userStats.data.get(), userModel);
              Optional<TicketSalesHistoryModel> ticketSalesHistModelOptional = t.localDao.loadTicketSalesHistory(userModel);

              if (ticketSalesHistModelOptional.isPresent()) {
                TicketDetailsForTodayAndLastWeek todayAndLastWeek = t.summarizeSales(ticketSalesHistModelOptional.get());
                LogsImpl logs = Logger.forClass(t.getClass(), "uiRepresentationOf");
                logs.addParameter(ticketSalesHistModelOptional.get().toString());
                logs.setResult(todayAndLastWeek.toString());
                logs.logWithLevel(3);

                t.pendingResult = new Optional<>(todayAndLastWeek);
                result = new RemoteDaoCallResult<>(todayAndLastWeek);
              } else {
                // A save followed by an empty reload is reported as OTHER_ERROR with response code
                // 204.
                result = RemoteDaoCallResult.forFailed(RemoteDaoCallOutcome.OTHER_ERROR, 204);
              }
            } else {
              result = RemoteDaoCallResult.forFailed(
                      daylyStats.outcome,
                      daylyStats.responseCode);
            }
          } else {
            result = RemoteDaoCallResult.forFailed(
                    userStats.outcome,
                    userStats.responseCode);
          }
        } finally {
          t.loadState--;
        }
        return Observable.just(result);
    }
  }
}
