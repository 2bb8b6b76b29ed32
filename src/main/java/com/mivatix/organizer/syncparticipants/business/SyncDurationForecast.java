/*
 * Declares the three values of a sync duration forecast and its builder. newBuilder presets them
 * to false, 0 and 0, so a builder built unchanged never fails for a missing property.
 */
package com.mivatix.organizer.syncparticipants.business;

public abstract class SyncDurationForecast
{
	public abstract boolean willTakeLong();

	public abstract int participantsDownloadedSoFar();

	public abstract int totalParticipants();

	public static Builder newBuilder()
	{
		return new AutoValue_SyncDurationForecast.Builder()
				.setWillTakeLong(false)
				.setTotalParticipants(0)
				.setParticipantsDownloadedSoFar(0);
	}

	public static abstract class Builder
	{
		public abstract Builder setWillTakeLong(boolean v);

		public abstract Builder setParticipantsDownloadedSoFar(int val);

		public abstract Builder setTotalParticipants(int val);

		public abstract SyncDurationForecast build();
	}
}
