/*
 * Immutable snapshot of cached sales history for one event, with AutoValue generating the
 * implementation and its builder, which the local DAO fills from the database. It carries
 * event-wide totals in cents for today and the last seven days, when each period was last
 * refreshed, per-ticket-type rows and a currency.
 */
package com.mivatix.organizer.eventstats.details.data;

import com.google.auto.value.AutoValue;
import com.mivatix.organizer.eventstats.panel.data.Currency;

import java.util.Arrays;
import java.util.List;

@AutoValue
public abstract class TicketSalesHistoryModel {

    public abstract long getEventId();

    public abstract long getTodayStatsLastUpdatedWhen();

    public abstract long getLastSevenDaysStatsLastUpdatedWhen();

    public abstract long getTodaySalesInCents();

    public abstract long getTodayPendingSalesInCents();

    public abstract long getLastSevenDaysSalesInCents();

    public abstract long getLastSevenDaysPendingSalesInCents();


    public abstract List<PerTicketTypeHistoryModel> getTicketTypes();

    /**
     * Hashes only the event id, which stays consistent with the generated equals: that compares
     * every property, so equal models share an event id. An id of -1 is treated as unset and
     * rejected.
     */
    @Override
    public final int hashCode() {
        long eventId = getEventId();
        if (eventId == -1L) {
            throw new IllegalStateException("Calculating a hashCode without initializing the id first");
        }
        return Arrays.hashCode(new Long[]{eventId});
    }

    public abstract Currency getCurrency();

    /**
     * Setters are package-private, so only code in this package can build a model.
     */
    @AutoValue.Builder
    public abstract static class Builder {


        abstract Builder setTodayStatsLastUpdatedWhen(long todayStatsLastUpdatedWhen);

        abstract Builder setLastSevenDaysStatsLastUpdatedWhen(long lastSevenDaysStatsLastUpdatedWhen);

        abstract Builder setCurrency(Currency currency);

        abstract Builder setTicketTypes(List<PerTicketTypeHistoryModel> ticketTypes);

        abstract Builder setEventId(long id);

        abstract Builder setTodaySalesInCents(long todaySalesInCents);

        abstract Builder setTodayPendingSalesInCents(long todayPendingSalesInCents);

        abstract Builder setLastSevenDaysSalesInCents(long lastSevenDaysSalesInCents);

        abstract Builder setLastSevenDaysPendingSalesInCents(long lastSevenDaysPendingSalesInCents);

        /**
         * The generated build throws IllegalStateException if any property was never set, so every
         * setter must be called, as the local DAO does.
         */
        abstract TicketSalesHistoryModel build();
    }
}
