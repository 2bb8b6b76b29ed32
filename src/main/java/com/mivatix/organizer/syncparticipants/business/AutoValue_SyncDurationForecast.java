/*
 * Holds one immutable forecast of a participant sync: whether it will take long, how many
 * participants have been downloaded so far, and the total. equals, hashCode and toString all use
 * these three fields. The nested Builder keeps them in boxed fields, so an unset value stays null
 * and build can refuse it.
 */
package com.mivatix.organizer.syncparticipants.business;

final class AutoValue_SyncDurationForecast extends SyncDurationForecast
{
  public final boolean willTakeLong;
  public final int participantsDownloadedSoFar;
  public final int totalParticipants;

  public AutoValue_SyncDurationForecast(boolean willTakeLong, int participantsDownloadedSoFar, int totalParticipants)
  {
    this.willTakeLong = willTakeLong;
    this.participantsDownloadedSoFar = participantsDownloadedSoFar;
    this.totalParticipants = totalParticipants;
  }

  @Override
  public final int participantsDownloadedSoFar()
  {
    return participantsDownloadedSoFar;
  }

  @Override
  public final int totalParticipants()
  {
    return totalParticipants;
  }

  @Override
  public final boolean willTakeLong()
  {
    return willTakeLong;
  }

  @Override
  public final boolean equals(Object o)
  {
    if (o == this)
    {
      return true;
    }
    // Any SyncDurationForecast is compared, not only this class, and through its accessors, so
    // equality depends on the three values alone.
    if (o instanceof SyncDurationForecast)
    {
      SyncDurationForecast that = (SyncDurationForecast) o;
      return this.willTakeLong == that.willTakeLong()
          && this.participantsDownloadedSoFar == that.participantsDownloadedSoFar()
          && this.totalParticipants == that.totalParticipants();
    }
    return false;
  }

  @Override
  public final int hashCode()
  {
    // Each step multiplies by 1000003 and xors in one field. 1231 and 1237 are the values
    // Boolean.hashCode gives for true and false.
    int h = 1;
    h *= 1000003;
    h ^= willTakeLong ? 1231 : 1237;
    h *= 1000003;
    h ^= participantsDownloadedSoFar;
    h *= 1000003;
    h ^= totalParticipants;
    return h;
  }

  @Override
  public final String toString()
  {
    return "SyncDurationForecast{willTakeLong=" + willTakeLong
        + ", participantsDownloadedSoFar=" + participantsDownloadedSoFar
        + ", totalParticipants=" + totalParticipants + "}";
  }

  public static final class Builder extends SyncDurationForecast.Builder
  {
    /**
     * These are boxed so that null means never set, and build checks each one for null.
     */
    public Boolean willTakeLong;
    public Integer participantsDownloadedSoFar;
    public Integer totalParticipants;

    @Override
    public final SyncDurationForecast.Builder setWillTakeLong(boolean willTakeLong)
    {
      this.willTakeLong = willTakeLong;
      return this;
    }

    @Override
    public final SyncDurationForecast.Builder setParticipantsDownloadedSoFar(int participantsDownloadedSoFar)
    {
      this.participantsDownloadedSoFar = participantsDownloadedSoFar;
      return this;
    }

    @Override
    public final SyncDurationForecast.Builder setTotalParticipants(int totalParticipants)
    {
      this.totalParticipants = totalParticipants;
      return this;
    }

    @Override
    public final SyncDurationForecast build()
    {
      // Names of unset fields are appended in order. For example, a builder with only willTakeLong
      // set throws "Missing required properties: participantsDownloadedSoFar totalParticipants".
      String missing = "";
      if (this.willTakeLong == null)
      {
        missing += " willTakeLong";
      }
      if (this.participantsDownloadedSoFar == null)
      {
        missing += " participantsDownloadedSoFar";
      }
      if (this.totalParticipants == null)
      {
        missing += " totalParticipants";
      }
      if (!missing.isEmpty())
      {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The boxed values are unboxed here, and the checks above guarantee that none is null.
      return new AutoValue_SyncDurationForecast(this.willTakeLong, this.participantsDownloadedSoFar, this.totalParticipants);
    }
  }

}
