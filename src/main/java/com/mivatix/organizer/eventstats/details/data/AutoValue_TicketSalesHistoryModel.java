/*
 * Immutable snapshot of one event's sales statistics: two update timestamps, four amounts, a
 * Currency and a list of ticket types, with getters, field-by-field equals and a readable
 * toString. Instances come from the nested Builder, whose setters record each property and whose
 * build refuses to create a model until all nine are set. The setters for currency and ticketTypes
 * reject null at once. Every built model therefore has non-null values in the two fields that
 * equals dereferences.
 */
package com.mivatix.organizer.eventstats.details.data;

import com.mivatix.organizer.eventstats.panel.data.Currency;

import java.util.List;

final class AutoValue_TicketSalesHistoryModel extends TicketSalesHistoryModel {

  public final long eventId;
  /**
   * Timestamps are stored as raw longs; this class attaches no unit or zone to them.
   */
  public final long todayStatsLastUpdatedWhen;
  public final long lastSevenDaysStatsLastUpdatedWhen;
  /**
   * Amounts are plain longs; equals compares them exactly, and nothing here converts them using
   * the currency.
   */
  public final long todaySalesInCents;
  public final long todayPendingSalesInCents;
  public final long lastSevenDaysSalesInCents;
  public final long lastSevenDaysPendingSalesInCents;
  public final Currency currency;
  /**
   * Raw list kept by reference, not copied, so later changes to the caller's list show through
   * getTicketTypes and equals.
   */
  public final List ticketTypes;

  /**
   * Performs no checks; non-null currency and ticketTypes come from the Builder's setters and
   * build.
   */
  public AutoValue_TicketSalesHistoryModel(
      long eventId,
      long todayStatsLastUpdatedWhen,
      long lastSevenDaysStatsLastUpdatedWhen,
      long todaySalesInCents,
      long todayPendingSalesInCents,
      long lastSevenDaysSalesInCents,
      long lastSevenDaysPendingSalesInCents,
      Currency currency,
      List ticketTypes) {
    this.eventId = eventId;
    this.todayStatsLastUpdatedWhen = todayStatsLastUpdatedWhen;
    this.lastSevenDaysStatsLastUpdatedWhen = lastSevenDaysStatsLastUpdatedWhen;
    this.todaySalesInCents = todaySalesInCents;
    this.todayPendingSalesInCents = todayPendingSalesInCents;
    this.lastSevenDaysSalesInCents = lastSevenDaysSalesInCents;
    this.lastSevenDaysPendingSalesInCents = lastSevenDaysPendingSalesInCents;
    this.currency = currency;
    this.ticketTypes = ticketTypes;
  }

  @Override
  public long getEventId() {
    return eventId;
  }

  @Override
  public long getTodayStatsLastUpdatedWhen() {
    return todayStatsLastUpdatedWhen;
  }

  @Override
  public long getLastSevenDaysStatsLastUpdatedWhen() {
    return lastSevenDaysStatsLastUpdatedWhen;
  }

  @Override
  public long getTodaySalesInCents() {
    return todaySalesInCents;
  }

  @Override
  public long getTodayPendingSalesInCents() {
    return todayPendingSalesInCents;
  }

  @Override
  public long getLastSevenDaysSalesInCents() {
    return lastSevenDaysSalesInCents;
  }

  @Override
  public long getLastSevenDaysPendingSalesInCents() {
    return lastSevenDaysPendingSalesInCents;
  }

  @Override
  public List getTicketTypes() {
    return ticketTypes;
  }

  @Override
  public Currency getCurrency() {
    return currency;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TicketSalesHistoryModel) {
      AutoValue_TicketSalesHistoryModel that = (AutoValue_TicketSalesHistoryModel) o;
      // Primitives compare by value; currency and ticketTypes compare by equals, which for a List
      // means the same elements in the same order.
      return (this.eventId == that.eventId)
           && (this.todayStatsLastUpdatedWhen == that.todayStatsLastUpdatedWhen)
           && (this.lastSevenDaysStatsLastUpdatedWhen == that.lastSevenDaysStatsLastUpdatedWhen)
           && (this.todaySalesInCents == that.todaySalesInCents)
           && (this.todayPendingSalesInCents == that.todayPendingSalesInCents)
           && (this.lastSevenDaysSalesInCents == that.lastSevenDaysSalesInCents)
           && (this.lastSevenDaysPendingSalesInCents == that.lastSevenDaysPendingSalesInCents)
           && (this.currency.equals(that.currency))
           && (this.ticketTypes.equals(that.ticketTypes));
    }
    return false;
  }

  @Override
  public String toString() {
    // Lists every property, including the ticket-type list through its own toString.
    return "TicketSalesHistoryModel{"
        + "eventId=" + eventId + ", "
        + "todayStatsLastUpdatedWhen=" + todayStatsLastUpdatedWhen + ", "
        + "lastSevenDaysStatsLastUpdatedWhen=" + lastSevenDaysStatsLastUpdatedWhen + ", "
        + "todaySalesInCents=" + todaySalesInCents + ", "
        + "todayPendingSalesInCents=" + todayPendingSalesInCents + ", "
        + "lastSevenDaysSalesInCents=" + lastSevenDaysSalesInCents + ", "
        + "lastSevenDaysPendingSalesInCents=" + lastSevenDaysPendingSalesInCents + ", "
        + "currency=" + currency + ", "
        + "ticketTypes=" + ticketTypes
        + "}";
  }

  /**
   * Boxed fields start null, and null means a property was never set; each setter returns this so
   * calls can be chained.
   */
  public static final class Builder extends TicketSalesHistoryModel.Builder {
    public Long eventId;
    public Long todayStatsLastUpdatedWhen;
    public Long lastSevenDaysStatsLastUpdatedWhen;
    public Long todaySalesInCents;
    public Long todayPendingSalesInCents;
    public Long lastSevenDaysSalesInCents;
    public Long lastSevenDaysPendingSalesInCents;
    public Currency currency;
    public List ticketTypes;

    /**
     * The long argument is autoboxed into the Long field; primitive setters cannot receive null,
     * so they never fail.
     */
    @Override
    Builder setEventId(long id) {
      this.eventId = id;
      return this;
    }

    @Override
    Builder setTodayStatsLastUpdatedWhen(long todayStatsLastUpdatedWhen) {
      this.todayStatsLastUpdatedWhen = todayStatsLastUpdatedWhen;
      return this;
    }

    @Override
    Builder setLastSevenDaysStatsLastUpdatedWhen(long lastSevenDaysStatsLastUpdatedWhen) {
      this.lastSevenDaysStatsLastUpdatedWhen = lastSevenDaysStatsLastUpdatedWhen;
      return this;
    }

    @Override
    Builder setTodaySalesInCents(long todaySalesInCents) {
      this.todaySalesInCents = todaySalesInCents;
      return this;
    }

    @Override
    Builder setTodayPendingSalesInCents(long todayPendingSalesInCents) {
      this.todayPendingSalesInCents = todayPendingSalesInCents;
      return this;
    }

    @Override
    Builder setLastSevenDaysSalesInCents(long lastSevenDaysSalesInCents) {
      this.lastSevenDaysSalesInCents = lastSevenDaysSalesInCents;
      return this;
    }

    @Override
    Builder setLastSevenDaysPendingSalesInCents(long lastSevenDaysPendingSalesInCents) {
      this.lastSevenDaysPendingSalesInCents = lastSevenDaysPendingSalesInCents;
      return this;
    }

    @Override
    Builder setCurrency(Currency currency) {
      // Fails at the setter rather than at build, so the stack trace points to the caller that
      // passed null.
      if (currency == null) {
        throw new NullPointerException("Null currency");
      }
      this.currency = currency;
      return this;
    }

    @Override
    Builder setTicketTypes(List ticketTypes) {
      if (ticketTypes == null) {
        throw new NullPointerException("Null ticketTypes");
      }
      this.ticketTypes = ticketTypes;
      return this;
    }

    @Override
    TicketSalesHistoryModel build() {
      // As AutoValue's builders do, every property must have been set.
      if (eventId == null || todayStatsLastUpdatedWhen == null || lastSevenDaysStatsLastUpdatedWhen == null
          || todaySalesInCents == null || todayPendingSalesInCents == null || lastSevenDaysSalesInCents == null
          || lastSevenDaysPendingSalesInCents == null || currency == null || ticketTypes == null) {
        // For example, a builder given everything except setTodaySalesInCents ends here instead of
        // producing a model.
        throw new IllegalStateException("Missing required properties of TicketSalesHistoryModel");
      }
      // The Long fields unbox into the long constructor parameters; the check above ensures none
      // is null, so unboxing cannot throw.
      return new AutoValue_TicketSalesHistoryModel(eventId, todayStatsLastUpdatedWhen,
          lastSevenDaysStatsLastUpdatedWhen, todaySalesInCents, todayPendingSalesInCents,
          lastSevenDaysSalesInCents, lastSevenDaysPendingSalesInCents, currency, ticketTypes);
    }
  }

}
