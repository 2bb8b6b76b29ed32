/*
 * Immutable AutoValue holder for three label text lines, built through Builder. newBuilder presets
 * each line to an empty string, so a label with no line set counts as no configuration in
 * EventStatsModel.hasLabelConfiguration.
 */
package com.mivatix.organizer.eventstats.data;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;

@SuppressWarnings({"AutoValueSubclassLacking", "AutoValueWithKryo"})
@AutoValue
public abstract class LabelConfiguration implements Parcelable {

    public abstract String getLine1();

    public abstract String getLine2();

    public abstract String getLine3();

    public static Builder newBuilder() {
        return new $$AutoValue_LabelConfiguration.Builder()
            .setLine1("")
            .setLine2("")
            .setLine3("");
    }

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder setLine1(String line1);

        public abstract Builder setLine2(String line2);

        public abstract Builder setLine3(String line3);

        public abstract LabelConfiguration build();
    }

}
