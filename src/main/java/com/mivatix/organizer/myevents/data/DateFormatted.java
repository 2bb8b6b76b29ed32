/*
 * Value type for a date shown as month acronym and day. of() rejects null parts.
 */
package com.mivatix.organizer.myevents.data;

public abstract class DateFormatted {

  public static DateFormatted of(String monthAcronym, String dayInMonth) {
    return new AutoValue_DateFormatted(monthAcronym, dayInMonth);
  }

  public abstract String getMonthAcronym();
  public abstract String getDayInMonth();
}
