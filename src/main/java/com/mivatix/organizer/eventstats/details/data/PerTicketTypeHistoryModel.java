/*
 * Exposes per-ticket-type sales counts through abstract getters. Its Builder writes each value
 * into boxed fields of the AutoValue_PerTicketTypeHistoryModel.Builder it is cast to, so build can
 * tell a value set to 0 from one never set. Setters may be called in any order, and a later call
 * overwrites an earlier one.
 */
package com.mivatix.organizer.eventstats.details.data;

/**
 * Sales of one ticket type today and in the last seven days (rows of
 * ticket_types_historical_stats).
 */
public abstract class PerTicketTypeHistoryModel {

  public abstract int soldToday();

  public abstract int soldInLastSevenDays();

  public abstract int pendingSalesToday();

  public abstract int pendingSalesInLastSevenDays();

  public abstract String name();

  public static Builder builder() {
    return new AutoValue_PerTicketTypeHistoryModel.Builder();
  }

  /**
   * The values are kept in the boxed fields of the generated builder; build fails on any unset
   * value.
   */
  public abstract static class Builder {

    /**
     * The cast holds because builder() creates that subclass; a Builder of any other subclass
     * would fail here with ClassCastException.
     */
    private AutoValue_PerTicketTypeHistoryModel.Builder values() {
      return (AutoValue_PerTicketTypeHistoryModel.Builder) this;
    }

    public final Builder setId(long id) {
      // The primitive is boxed on assignment, so after this call id is no longer null even when it
      // is 0.
      values().id = id;
      return this;
    }

    public final Builder setSoldToday(int soldToday) {
      values().soldToday = soldToday;
      return this;
    }

    public final Builder setSoldInLastSevenDays(int soldInLastSevenDays) {
      values().soldInLastSevenDays = soldInLastSevenDays;
      return this;
    }

    public final Builder setPendingSalesToday(int pendingSalesToday) {
      values().pendingSalesToday = pendingSalesToday;
      return this;
    }

    public final Builder setPendingSalesInLastSevenDays(int pendingSalesInLastSevenDays) {
      values().pendingSalesInLastSevenDays = pendingSalesInLastSevenDays;
      return this;
    }

    public final Builder setName(String name) {
      // A null name is rejected at once rather than at build.
      if (name == null) {
        throw new NullPointerException("Null name");
      }
      values().name = name;
      return this;
    }

    public final PerTicketTypeHistoryModel build() {
      AutoValue_PerTicketTypeHistoryModel.Builder b = values();
      // Any unset value throws, but the message does not say which property is missing.
      if (b.id == null || b.soldToday == null || b.soldInLastSevenDays == null || b.pendingSalesToday == null
          || b.pendingSalesInLastSevenDays == null || b.name == null) {
        throw new IllegalStateException("Missing required properties");
      }
      return new AutoValue_PerTicketTypeHistoryModel(b.id, b.soldToday, b.soldInLastSevenDays,
          b.pendingSalesToday, b.pendingSalesInLastSevenDays, b.name);
    }
  }
}
