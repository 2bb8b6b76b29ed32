/*
 * Abstract pairing of an access log with its participants, whose builder() starts from a default
 * access log model and an empty, unmodifiable list, so build() works without setting anything.
 */
package com.mivatix.organizer.accesslog.accessloglist.data;

import java.util.Collections;
import java.util.List;

public abstract class ExportAllInformationsModel {

    public static Builder builder() {
        return new AutoValue_ExportAllInformationsModel.Builder()
                                    .setAccessLogListModel(AccessLogListModel.builder().build())
                                    .setParticipants(Collections.emptyList());
    }

    public abstract static class Builder {
        public abstract Builder setAccessLogListModel(AccessLogListModel accessLogListModel);
        public abstract Builder setParticipants(List participants);

        public abstract ExportAllInformationsModel build();
    }
}
