/*
 * Immutable pair of month-acronym and day-in-month strings. Both are rejected if null when built,
 * so equals, hashCode and toString use the fields without null checks.
 */
package com.mivatix.organizer.myevents.data;

final class AutoValue_DateFormatted extends DateFormatted {

  public final String monthAcronym;
  public final String dayInMonth;

  public AutoValue_DateFormatted(String monthAcronym, String dayInMonth) {
    if (monthAcronym == null) {
      throw new NullPointerException("Null monthAcronym");
    }
    this.monthAcronym = monthAcronym;
    if (dayInMonth == null) {
      throw new NullPointerException("Null dayInMonth");
    }
    this.dayInMonth = dayInMonth;
  }

  @Override
  public String getMonthAcronym() {
    return monthAcronym;
  }

  @Override
  public String getDayInMonth() {
    return dayInMonth;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares against any DateFormatted through its getters, not only against this class, so two
    // implementations holding the same strings are equal.
    if (o instanceof DateFormatted) {
      DateFormatted that = (DateFormatted) o;
      return (this.monthAcronym.equals(that.getMonthAcronym()))
           && (this.dayInMonth.equals(that.getDayInMonth()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Mixes the two string hashes by multiplying by 1000003 and XOR-ing each in turn. The order of
    // the fields therefore affects the result.
    int h = 1;
    h *= 1000003;
    h ^= monthAcronym.hashCode();
    h *= 1000003;
    h ^= dayInMonth.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "DateFormatted{"
         + "monthAcronym=" + monthAcronym + ", "
         + "dayInMonth=" + dayInMonth
        + "}";
  }

}
