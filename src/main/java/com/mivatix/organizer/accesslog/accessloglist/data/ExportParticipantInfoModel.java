/*
 * Immutable AutoValue record that pairs a participant with a timestamp and an id. It serves as one
 * data row in the spreadsheet exports.
 */
package com.mivatix.organizer.accesslog.accessloglist.data;

import com.google.auto.value.AutoValue;
import com.mivatix.organizer.participantslist.data.ParticipantModel;

@AutoValue
public abstract class ExportParticipantInfoModel {

    public abstract long getTimestamp();
    public abstract ParticipantModel getParticipant();
    public abstract int getId();

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder timestamp(long value);
        public abstract Builder participant(ParticipantModel value);
        public abstract Builder id(int value);
        public abstract ExportParticipantInfoModel build();
    }

    /**
     * Defaults the participant to an empty built model and the timestamp to -1. id has no default,
     * so build() fails unless id is set.
     */
    public static Builder builder() {
        return new AutoValue_ExportParticipantInfoModel.Builder()
                .participant(ParticipantModel.builder().build())
                .timestamp(-1l);
    }

}
