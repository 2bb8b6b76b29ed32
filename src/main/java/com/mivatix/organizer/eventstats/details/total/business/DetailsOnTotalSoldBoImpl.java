/*
 * Turns a ticket sales history into two pie-chart models, one ranked by today's sales and one by
 * the last seven days, each with at most four best sellers plus either an "others" slice or the
 * single remaining type. summarizeSales does the ranking and grouping and also returns the fully
 * sorted lists. observeDetails sorts a list of per-type histories for the details list. The
 * application, inherited from the template, supplies the localized label for the grouped slice.
 */
package com.mivatix.organizer.eventstats.details.total.business;

import android.content.Context;

import app.callbacks.TicketsCallable;

import com.github.mikephil.charting.data.PieEntry;
import com.mivatix.organizer.R;
import com.mivatix.organizer.TheApplication;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.eventstats.details.business.BaseTicketTypeDetailsBo;
import com.mivatix.organizer.eventstats.details.business.BaseTicketTypeDetailsBoTemplate;
import com.mivatix.organizer.eventstats.details.data.DetailsOnTicketSalesLocalDaoImpl;
import com.mivatix.organizer.eventstats.details.data.DetailsOnTicketSalesRemoteDaoImpl;
import com.mivatix.organizer.eventstats.details.data.PerTicketTypeHistoryModel;
import com.mivatix.organizer.eventstats.details.data.TicketDetailsForTodayAndLastWeek;
import com.mivatix.organizer.eventstats.details.data.TicketSalesGraphModel;
import com.mivatix.organizer.eventstats.details.data.TicketSalesHistoryModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.observable.ObservableDefer;
import io.reactivex.internal.operators.observable.ObservableObserveOn;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DetailsOnTotalSoldBoImpl extends BaseTicketTypeDetailsBoTemplate
    implements BaseTicketTypeDetailsBo {

  public DetailsOnTotalSoldBoImpl(
      DetailsOnTicketSalesRemoteDaoImpl remoteDao,
      DetailsOnTicketSalesLocalDaoImpl localDao,
      TheApplication application
  ) {
    super(remoteDao, localDao, application);
  }

  /**
   * Work runs on the computation scheduler, keeping the sort off the main thread.
   */
  @Override
  public final ObservableObserveOn
  observeDetails(ArrayList ticketSalesLastHistories) {

    // Emits a sorted copy of the given list, deferred to subscription and delivered on the main thread.
    return (ObservableObserveOn) new ObservableDefer(new TicketsCallable(15, this, ticketSalesLastHistories))
        .subscribeOn(Schedulers.computation())
        .observeOn(AndroidSchedulers.mainThread());
  }

  @Override
  public final TicketDetailsForTodayAndLastWeek
  summarizeSales(
      final TicketSalesHistoryModel ticketSalesHistory) {
    // The history's list is sorted in place by today's sales, while last week's ranking uses a
    // copy, so each keeps its own order; both sorts are descending and stable, so ties keep their
    // input order.
    List<PerTicketTypeHistoryModel> ticketSalesToday = ticketSalesHistory.getTicketTypes();
    List<PerTicketTypeHistoryModel> ticketSalesLastWeek = new ArrayList<>(ticketSalesToday);

    Collections.sort(ticketSalesToday, Collections.reverseOrder(
        (PerTicketTypeHistoryModel first, PerTicketTypeHistoryModel second) ->
            Integer.compare(first.soldToday(), second.soldToday())));
    Collections.sort(ticketSalesLastWeek, Collections.reverseOrder(
        (PerTicketTypeHistoryModel first, PerTicketTypeHistoryModel second) ->
            Integer.compare(first.soldInLastSevenDays(), second.soldInLastSevenDays())));

    // Number of best sellers that get their own slices; the graphs are sized for these plus one
    // more slice.
    int mostSoldCount = 4;

    ArrayList<PieEntry> mostSoldTodayGraph = new ArrayList<>(mostSoldCount + 1);
    ArrayList<PieEntry> mostSoldLastWeekGraph = new ArrayList<>(mostSoldCount + 1);

    Optional<Integer> othersIndexToday = Optional.EMPTY;
    Optional<Integer> othersIndexLastWeek = Optional.EMPTY;

    Optional<Integer> othersPercentageEntry;
    Optional<Integer> othersPercentageEntryLastWeek;

    // Types with zero or fewer sales get no slice. Because the list is sorted descending, a
    // skipped type means all later ones are zero or below too, so the graph then holds fewer than
    // four entries.
    for (int i = 0; i < mostSoldCount && i < ticketSalesToday.size(); ++i) {
      PerTicketTypeHistoryModel ticket = ticketSalesToday.get(i);

      int ticketTotalSales = ticket.soldToday();

      if (ticketTotalSales <= 0) {
        continue;
      }

      PieEntry pieEntry = new PieEntry(ticketTotalSales, ticket.name());
      mostSoldTodayGraph.add(pieEntry);
    }

    for (int i = 0; i < mostSoldCount && i < ticketSalesLastWeek.size(); ++i) {
      PerTicketTypeHistoryModel ticket = ticketSalesLastWeek.get(i);

      int ticketTotalSales = ticket.soldInLastSevenDays();

      if (ticketTotalSales <= 0) {
        continue;
      }

      PieEntry pieEntry = new PieEntry(ticketTotalSales, ticket.name());
      mostSoldLastWeekGraph.add(pieEntry);
    }

    // Beyond the best sellers, the remaining ticket types are grouped into one "others" slice,
    // unless only a single one remains, which is then shown on its own.
    if (
        ticketSalesToday.size() > mostSoldCount
            && mostSoldTodayGraph.size() == mostSoldCount) {

      // Grouping needs all four best sellers to have sales and at least one type left. Example:
      // today's sales 10, 8, 5, 3, 2, 1 give four slices plus others = 2 + 1 = 3 at index 4; with
      // only five types, say 10, 8, 5, 3, 2, the fifth becomes its own slice if above zero and no
      // others index is set.
      if (ticketSalesToday.size() != mostSoldCount + 1) {
        othersIndexToday = new Optional<>(mostSoldTodayGraph.size());

        int totalOthers = 0;

        // Starts right after the four best sellers; every remaining type is summed, zeros
        // included.
        for (int i = 4; i < ticketSalesToday.size(); ++i) {
          PerTicketTypeHistoryModel ticket = ticketSalesToday.get(i);

          int ticketTotalSales = ticket.soldToday();
          totalOthers += ticketTotalSales;
        }

        String others = application.getString(R.string.others);
        PieEntry pieEntry = new PieEntry(totalOthers, others);
        // Holds the summed count as an int, not a share of the total.
        othersPercentageEntry = new Optional<>((int) pieEntry.getValue());

        mostSoldTodayGraph.add(pieEntry);

      } else {
        PerTicketTypeHistoryModel ticket = ticketSalesToday.get(mostSoldCount);

        int ticketTotalSales = ticket.soldToday();

        if (ticketTotalSales > 0) {
          PieEntry pieEntry = new PieEntry(ticketTotalSales, ticket.name());
          mostSoldTodayGraph.add(pieEntry);
        }

        othersPercentageEntry = Optional.EMPTY;
      }
    } else {
      othersPercentageEntry = Optional.EMPTY;
    }

    // Same grouping as for today, using seven-day sales.
    if (
        ticketSalesLastWeek.size() > mostSoldCount
            && mostSoldLastWeekGraph.size() == mostSoldCount) {

      if (ticketSalesLastWeek.size() != mostSoldCount + 1) {
        othersIndexLastWeek = new Optional<>(mostSoldLastWeekGraph.size());

        int totalOthers = 0;

        for (int i = 4; i < ticketSalesLastWeek.size(); ++i) {
          PerTicketTypeHistoryModel ticket = ticketSalesLastWeek.get(i);

          int ticketTotalSales = ticket.soldInLastSevenDays();
          totalOthers += ticketTotalSales;
        }

        String others = application.getString(R.string.others);
        PieEntry pieEntry = new PieEntry(totalOthers, others);
        othersPercentageEntryLastWeek = new Optional<>((int) pieEntry.getValue());

        mostSoldLastWeekGraph.add(pieEntry);

      } else {
        PerTicketTypeHistoryModel ticket = ticketSalesLastWeek.get(mostSoldCount);

        int ticketTotalSales = ticket.soldInLastSevenDays();

        if (ticketTotalSales > 0) {
          PieEntry pieEntry = new PieEntry(ticketTotalSales, ticket.name());
          mostSoldLastWeekGraph.add(pieEntry);
        }

        othersPercentageEntryLastWeek = Optional.EMPTY;
      }
    } else {
      othersPercentageEntryLastWeek = Optional.EMPTY;
    }

    // Each model keeps the others index and count, the chart entries and the full sorted list the
    // chart was cut from.
    TicketSalesGraphModel todayModel = new TicketSalesGraphModel(
        othersIndexToday,
        othersPercentageEntry,
        mostSoldTodayGraph,
        ticketSalesToday);

    TicketSalesGraphModel lastWeekModel = new TicketSalesGraphModel(
        othersIndexLastWeek,
        othersPercentageEntryLastWeek,
        mostSoldLastWeekGraph,
        ticketSalesLastWeek);

    return new TicketDetailsForTodayAndLastWeek(ticketSalesHistory, todayModel, lastWeekModel);
  }
}
