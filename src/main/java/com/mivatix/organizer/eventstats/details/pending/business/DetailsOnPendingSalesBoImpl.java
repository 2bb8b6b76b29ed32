/*
 * Turns a ticket-sales history into two pie-chart summaries of pending sales, one for today and
 * one for the last seven days, and offers an entry point that runs the work off the main thread.
 * observeDetails defers a TicketsCallable built with this object, so nothing runs until
 * subscription. summarizeSales sorts the ticket types twice and builds up to five pie slices for
 * each period. It wraps each period's slices, sorted list and leftover figures in a
 * TicketSalesGraphModel. The DAOs and the application given to the constructor go to the base
 * template, whose application field supplies the localized others label.
 */
package com.mivatix.organizer.eventstats.details.pending.business;

import app.callbacks.TicketsCallable;
import app.callbacks.SortComparator;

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

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.observable.ObservableDefer;
import io.reactivex.internal.operators.observable.ObservableObserveOn;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DetailsOnPendingSalesBoImpl extends BaseTicketTypeDetailsBoTemplate
    implements BaseTicketTypeDetailsBo
{

    @Override public final
    ObservableObserveOn
    observeDetails(final ArrayList lastDaysDetails)
    {

        // The callable is only wrapped here and runs on subscription; the work runs on the
        // computation scheduler and results arrive on the Android main thread, so subscribers may
        // touch views.
        return (ObservableObserveOn) new ObservableDefer(new TicketsCallable(14, this, lastDaysDetails))
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Builds the pie entries for today and for the last seven days: the four biggest ticket types,
     * followed either by the fifth one or by an "others" entry summing all remaining ones.
     */
    @Override
    public final TicketDetailsForTodayAndLastWeek summarizeSales(final TicketSalesHistoryModel salesModel)
    {

        // The list obtained here is sorted in place below rather than copied, so whatever list
        // getTicketTypes returns gets reordered.
        List<PerTicketTypeHistoryModel> ticketTypesForToday =
            salesModel.getTicketTypes();

        // The copy is taken before either sort so that the today order and the week order do not
        // affect each other.
        ArrayList<PerTicketTypeHistoryModel> ticketTypesWeek =
            new ArrayList<>(ticketTypesForToday);

        // Reversing the comparators gives descending order, by comparator 11 for today and by
        // comparator 12 for the week.
        Collections.sort(ticketTypesForToday, Collections.reverseOrder(new SortComparator(11)));
        Collections.sort(ticketTypesWeek, Collections.reverseOrder(new SortComparator(12)));

        ArrayList<PieEntry> pieEntryForToday = new ArrayList<>(5);
        ArrayList<PieEntry> pieEntryForWeek = new ArrayList<>(5);

        // Only four regular slices are taken first; the fifth slot is kept for either the fifth
        // type or the others slice.
        int maxNumberOfItems = 4;

        // Types with zero or negative pending sales are skipped, so there can be fewer than four
        // entries even when four or more types exist.
        for (int i = 0; i < maxNumberOfItems && i < ticketTypesForToday.size(); i++)
        {
            PerTicketTypeHistoryModel result = ticketTypesForToday.get(i);

            int value = result.pendingSalesToday();

            if (value > 0)
            {
                PieEntry entry = new PieEntry(
                    value,
                    result.name());

                pieEntryForToday.add(entry);
            }
        }

        // Same selection for the week, reading the seven-day figure from the week-sorted list.
        for (int i = 0; i < maxNumberOfItems && i < ticketTypesWeek.size(); i++)
        {
            PerTicketTypeHistoryModel result = ticketTypesWeek.get(i);

            int value = result.pendingSalesInLastSevenDays();

            if (value > 0)
            {
                PieEntry entry = new PieEntry(
                    value,
                    result.name());

                pieEntryForWeek.add(entry);
            }
        }

        int maxItems = 5;

        // These stay empty unless an others slice is built; with exactly five types they stay
        // empty even when the fifth slice is added.
        Optional<Integer> amountOfLeftOverTicketTypesForToday = Optional.EMPTY;
        Optional<Integer> amountOfLeftOverTicketTypesForWeek = Optional.EMPTY;
        Optional<Integer> amountOfLeftOverValuesForToday = Optional.EMPTY;
        Optional<Integer> amountOfLeftOverValuesForWeek = Optional.EMPTY;

        // Up to four ticket types plus others

        if (ticketTypesForToday.size() >= maxItems && pieEntryForToday.size() == maxItems - 1)
        {
            // This block runs only with at least five types and all four leading slices positive;
            // if any of the top four was skipped, neither a fifth nor an others slice is added and
            // the remaining types do not appear in the chart.
            int totalValueOfOthers = 0;

            // With exactly five types the fifth gets its own slice, again only if positive; for
            // example, values 50, 30, 20, 10, 0 give four slices and leave both optionals empty.
            if (ticketTypesForToday.size() == maxItems)
            {
                PerTicketTypeHistoryModel result = ticketTypesForToday.get(maxItems - 1);

                int value = result.pendingSalesToday();

                if (value > 0)
                {
                    PieEntry entry = new PieEntry
                        (value,
                         result.name());
                    pieEntryForToday.add(entry);
                }

            }
            else
            {

                // This records the slice count before the others slice is added, which is four
                // whenever this branch runs.
                amountOfLeftOverTicketTypesForToday = new Optional<>(pieEntryForToday.size());

                // Every type from index four on is summed, zero or negative ones included; for
                // example, values 50, 30, 20, 10, 5, 3, 0 give others = 5 + 3 + 0 = 8.
                for (int i = maxItems - 1; i < ticketTypesForToday.size(); i++)
                {
                    PerTicketTypeHistoryModel ticketType = ticketTypesForToday.get(i);
                    totalValueOfOthers += ticketType.pendingSalesToday();
                }

                String others =
                    application.
                        getString(
                            R.string.others);

                PieEntry entry = new PieEntry(totalValueOfOthers, others);
                // The total is read back from the entry, so it passes through the entry's float
                // value before the int cast.
                amountOfLeftOverValuesForToday = new Optional<>((int) entry.getValue());

                pieEntryForToday.add(entry);

            }
        }

        // Mirrors the today block, using the week-sorted list and the seven-day values.
        if (ticketTypesWeek.size() >= maxItems && pieEntryForWeek.size() == maxItems - 1)
        {

            int totalValueOfOthers = 0;

            if (ticketTypesWeek.size() == maxItems)
            {

                PerTicketTypeHistoryModel ticketType = ticketTypesWeek.get(maxItems - 1);

                int value = ticketType.pendingSalesInLastSevenDays();

                if (value > 0)
                {
                    PieEntry entry = new PieEntry
                        (value, ticketType.name());

                    pieEntryForWeek.add(entry);
                }
            }
            else
            {
                amountOfLeftOverTicketTypesForWeek = new Optional<>(pieEntryForWeek.size());

                for (int i = maxItems - 1; i < ticketTypesWeek.size(); i++)
                {
                    PerTicketTypeHistoryModel ticketType = ticketTypesWeek.get(i);
                    totalValueOfOthers += ticketType.pendingSalesInLastSevenDays();
                }

                String others =
                    application.
                        getString(
                            R.string.others);

                PieEntry entry = new PieEntry(totalValueOfOthers, others);
                amountOfLeftOverValuesForWeek = new Optional<>((int) entry.getValue());

                pieEntryForWeek.add(entry);

            }

        }

        // Each graph model receives the full sorted list, not only the types shown as slices.
        TicketSalesGraphModel circleDetailsForToday =
            new TicketSalesGraphModel(
                                         amountOfLeftOverTicketTypesForToday,
                                         amountOfLeftOverValuesForToday,
                                         pieEntryForToday,
                                         ticketTypesForToday
            );

        TicketSalesGraphModel circleDetailsForLastSevenDays =
            new TicketSalesGraphModel(
                                          amountOfLeftOverTicketTypesForWeek,
                                          amountOfLeftOverValuesForWeek,
                                          pieEntryForWeek,
                                          ticketTypesWeek
            );

        return
            new TicketDetailsForTodayAndLastWeek(
                                                    salesModel,
                                                    circleDetailsForToday,
                                                    circleDetailsForLastSevenDays
            );
    }

    public DetailsOnPendingSalesBoImpl(final DetailsOnTicketSalesRemoteDaoImpl remoteDao,
        final DetailsOnTicketSalesLocalDaoImpl localDao,
        final TheApplication application)
    {
        super(remoteDao, localDao, application);
    }
}
