/*
 * Abstract immutable event record, created only through the builder. newBuilder fills every field
 * up front, so build succeeds even when the caller sets only a few. hashCode depends on the id
 * alone.
 */
package com.mivatix.organizer.myevents.data;

import android.os.Parcelable;

import java.util.Arrays;

public abstract class BasicEventInfoModel implements Parcelable {


  /**
   * Defaults are an id of -1, empty strings, VIEW_ONLY access, CLOSED status and times of 0. The
   * -1 marks an id that was never set, and hashCode rejects it.
   */
  public static Builder newBuilder() {
    return new $$AutoValue_BasicEventInfoModel.Builder()
        .setId(-1)
        .setCity("")
        .setBannerUrl("")
        .setStateAcronym("")
        .setName("")
        .setVenue("")
        .setAccessType(EventAccessType.VIEW_ONLY)
        .setStatus(EventStatus.CLOSED)
        .setStartTime(0L)
        .setEndTime(0L);

  }

  public abstract long getId();

  public abstract String getCity();

  public abstract String getBannerUrl();

  public abstract String getStateAcronym();

  public abstract String getName();

  public abstract long getStartTime();

  public abstract long getEndTime();

  public abstract EventAccessType getAccessType();

  public abstract EventStatus getStatus();

  public abstract String getVenue();

  public static abstract class Builder {

    public abstract Builder setId(long id);

    public abstract Builder setCity(String city);

    public abstract Builder setBannerUrl(String bannerUrl);

    public abstract Builder setStateAcronym(String stateAcronym);

    public abstract Builder setName(String name);

    public abstract Builder setStartTime(long startTimeInSeconds);

    public abstract Builder setEndTime(long endTimeInSeconds);

    public abstract Builder setAccessType(EventAccessType accessType);

    public abstract Builder setStatus(EventStatus status);

    public abstract Builder setVenue(String venue);

    public abstract BasicEventInfoModel build();
  }

  /**
   * Hashes by the event id only, so the id must be set before this is called.
   *
   * @return a hash of the event id
   */
  @Override
  public final int hashCode() {
    // Any model built without setId fails here. That includes putting it into a HashSet or using
    // it as a HashMap key.
    if (getId() == -1L) throw new IllegalStateException("Calculating a hashCode without initializing the id first");
    // Boxes the id into a one-element array. Arrays.hashCode then gives 31 plus Long.hashCode(id);
    // for example, id 5 gives 36.
    return Arrays.hashCode(new Long[] { getId() });
  }
}
