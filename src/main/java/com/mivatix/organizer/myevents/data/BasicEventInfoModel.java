package com.mivatix.organizer.myevents.data;

import android.os.Parcelable;

import java.util.Arrays;

/**
 * Parcelable event summary built through a builder that fills every field with a default.
 */
public abstract class BasicEventInfoModel implements Parcelable {


  /**
   * Defaults: id -1 means unset, strings are empty, times are 0, access is VIEW_ONLY and status
   * CLOSED, so build always succeeds.
   */
  public static Builder newBuilder() {
    return new $$AutoValue_BasicEventInfoModel.Builder()
        .setId(-1)
        .setImageUrl("")
        .setName("")
        .setLocation("")
        .setStartDate("")
        .setUrl("")
        .setAccessType(EventAccessType.VIEW_ONLY)
        .setStatus(EventStatus.CLOSED)
        .setStartTime(0L)
        .setEndTime(0L);

  }

  public abstract long getId();

  public abstract String getImageUrl();

  public abstract String getName();

  public abstract String getLocation();

  public abstract String getStartDate();

  public abstract long getStartTime();

  public abstract long getEndTime();

  public abstract EventAccessType getAccessType();

  public abstract EventStatus getStatus();

  public abstract String getUrl();

  public static abstract class Builder {

    public abstract Builder setId(long id);

    public abstract Builder setImageUrl(String imageUrl);

    public abstract Builder setName(String name);

    public abstract Builder setLocation(String venue);

    public abstract Builder setStartDate(String startDate);

    /**
     * The parameter names give the start and end times in seconds.
     */
    public abstract Builder setStartTime(long startTimeInSeconds);

    public abstract Builder setEndTime(long endTimeInSeconds);

    public abstract Builder setAccessType(EventAccessType accessType);

    public abstract Builder setStatus(EventStatus status);

    public abstract Builder setUrl(String url);

    public abstract BasicEventInfoModel build();
  }

  /**
   * Hashes by the event id only, so the id must be set before this is called.
   *
   * @return a hash of the event id
   */
  @Override
  public final int hashCode() {
    // Throws while the id is still the -1 default, so a model built without setId cannot go into a
    // hash set or map key.
    if (getId() == -1L) throw new IllegalStateException("Calculating a hashCode without initializing the id first");
    return Arrays.hashCode(new Long[] { getId() });
  }
}
