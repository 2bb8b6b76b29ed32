/*
 * Abstract access log record with two derived checks and a builder that presets unset markers: 0
 * for id and quantity, -1 for the three times, empty strings for text and "stand" for type.
 */
package com.mivatix.organizer.accesslog.accessloglist.data;

import android.os.Parcelable;

import com.mivatix.organizer.toolkit.TextTools;

public abstract class AccessLogListModel implements Parcelable {
  public boolean isIncomplete() {
    // True when the id is set but createdAt is still -1, when initialTime is -1, or when endTime
    // is -1 with event name, supervisor and operator all blank and quantity 0; builder().build()
    // gives true through initialTime.
    return (getId() != 0 && getCreatedAt() == -1)
        || (getInitialTime() == -1)
        || (getEndTime() == -1
        && TextTools.isBlank(getEventName())
        && TextTools.isBlank(getSupervisor())
        & TextTools.isBlank(getOperator())
        && getQuantity() == 0);
  }

  public boolean isMissingIds() {
    // True if the id or any of the three times still holds its unset marker; builder().build()
    // gives true, and the result turns false only once all four are set.
    return getId() == 0
        || getCreatedAt() == -1
        || getInitialTime() == -1
        || getEndTime() == -1;
  }

  public abstract int getId();

  public abstract long getCreatedAt();

  public abstract String getEventName();

  public abstract String getType();

  public abstract String getLectureOrStandName();

  public abstract long getInitialTime();

  public abstract long getEndTime();

  public abstract String getSupervisor();

  public abstract String getOperator();

  public abstract long getQuantity();

  public static Builder builder() {
    return new $$AutoValue_AccessLogListModel.Builder()
        .setId(0)
        .setCreatedAt(-1L)
        .setEventName("")
        .setType("stand")
        .setLectureOrStandName("")
        .setInitialTime(-1L)
        .setEndTime(-1L)
        .setSupervisor("")
        .setOperator("")
        .setQuantity(0L);
  }

  public abstract static class Builder {
    public abstract Builder setId(int id);

    public abstract Builder setCreatedAt(long createdAt);

    public abstract Builder setEventName(String eventName);

    public abstract Builder setType(String type);

    public abstract Builder setLectureOrStandName(String lectureOrStandName);

    public abstract Builder setInitialTime(long initialTime);

    public abstract Builder setEndTime(long endTime);

    public abstract Builder setSupervisor(String supervisor);

    public abstract Builder setOperator(String operator);

    public abstract Builder setQuantity(long quantity);

    public abstract AccessLogListModel build();
  }
}
