/*
 * Immutable AutoValue value for one check-in configuration: an id, a name and a raw, untyped
 * filter list. newBuilder presets id -1, an empty name and an immutable empty filter list;
 * EventStatsCursorAdapter sets only id and name, so filters stay empty there.
 */
package com.mivatix.organizer.eventstats.data;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"AutoValueSubclassLacking", "AutoValueWithKryo"})
@AutoValue
public abstract class MultipleCheckInInstanceModel implements Parcelable {

    public abstract long getId();

    public abstract String getName();

    public abstract List getFilters();

    public static Builder newBuilder() {
        return new $$AutoValue_MultipleCheckInInstanceModel.Builder()
            .setId(-1L)
            .setFilters(Collections.emptyList())
            .setName("");
    }

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder setName(String name);

        public abstract Builder setId(long id);

        public abstract Builder setFilters(List filters);

        public abstract MultipleCheckInInstanceModel build();
    }

}
