/*
 * Immutable AutoValue pair of a count and a timestamp, held in EventStatsModel's chart data list.
 */
package com.mivatix.organizer.eventstats.data;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;

@SuppressWarnings({"AutoValueSubclassLacking", "AutoValueWithKryo"})
@AutoValue
public abstract class TotalCheckinsModel implements Parcelable {

    public abstract int getCount();

    public abstract long getTimestamp();

}
