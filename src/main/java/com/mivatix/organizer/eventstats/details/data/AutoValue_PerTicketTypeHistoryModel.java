/*
 * Immutable value holding a ticket type's id, name and four sale counts, exposed through getters.
 * equals, hashCode and toString each cover all six fields, so equal models hash alike. Builder
 * only declares boxed fields, which start null.
 */
package com.mivatix.organizer.eventstats.details.data;

import app.callbacks.StaticHelpers;

final class AutoValue_PerTicketTypeHistoryModel extends PerTicketTypeHistoryModel {

  public final long id;
  public final int soldToday;
  public final int soldInLastSevenDays;
  public final int pendingSalesToday;
  public final int pendingSalesInLastSevenDays;
  /**
   * Must be non-null for equals and hashCode, which call methods on it; the constructor does not
   * check.
   */
  public final String name;

  public AutoValue_PerTicketTypeHistoryModel(
      long id,
      int soldToday,
      int soldInLastSevenDays,
      int pendingSalesToday,
      int pendingSalesInLastSevenDays,
      String name) {
    this.id = id;
    this.soldToday = soldToday;
    this.soldInLastSevenDays = soldInLastSevenDays;
    this.pendingSalesToday = pendingSalesToday;
    this.pendingSalesInLastSevenDays = pendingSalesInLastSevenDays;
    this.name = name;
  }

  @Override
  public int soldToday() {
    return soldToday;
  }

  @Override
  public int soldInLastSevenDays() {
    return soldInLastSevenDays;
  }

  @Override
  public int pendingSalesToday() {
    return pendingSalesToday;
  }

  @Override
  public int pendingSalesInLastSevenDays() {
    return pendingSalesInLastSevenDays;
  }

  @Override
  public String name() {
    return name;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PerTicketTypeHistoryModel) {
      AutoValue_PerTicketTypeHistoryModel that = (AutoValue_PerTicketTypeHistoryModel) o;
      // Compares primitives with == and name with equals; id takes part in the comparison too.
      return (this.id == that.id)
           && (this.soldToday == that.soldToday)
           && (this.soldInLastSevenDays == that.soldInLastSevenDays)
           && (this.pendingSalesToday == that.pendingSalesToday)
           && (this.pendingSalesInLastSevenDays == that.pendingSalesInLastSevenDays)
           && (this.name.equals(that.name));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplies by 1000003 and then XORs in each field in turn, so the order of the fields
    // changes the result.
    int h$ = 1;
    h$ *= 1000003;
    // Folds the long id into an int by XORing its high and low halves; for example, id 0x100000002
    // gives 1 ^ 2 = 3.
    h$ ^= (int) ((id >>> 32) ^ id);
    h$ *= 1000003;
    h$ ^= soldToday;
    h$ *= 1000003;
    h$ ^= soldInLastSevenDays;
    h$ *= 1000003;
    h$ ^= pendingSalesToday;
    h$ *= 1000003;
    h$ ^= pendingSalesInLastSevenDays;
    h$ *= 1000003;
    h$ ^= name.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return StaticHelpers.appendTwoStrings(new StringBuilder("PerTicketTypeHistoryModel{")
        .append("id=").append(id).append(", ")
        .append("soldToday=").append(soldToday).append(", ")
        .append("soldInLastSevenDays=").append(soldInLastSevenDays).append(", ")
        .append("pendingSalesToday=").append(pendingSalesToday).append(", ")
        .append("pendingSalesInLastSevenDays=").append(pendingSalesInLastSevenDays).append(", ")
        .append("name="), name, "}");
  }

  public static final class Builder extends PerTicketTypeHistoryModel.Builder {
    public Long id;
    public Integer soldToday;
    public Integer soldInLastSevenDays;
    public Integer pendingSalesToday;
    public Integer pendingSalesInLastSevenDays;
    public String name;
  }

}
