/*
 * Serializable AutoValue envelope pairing a MessageTypeModel with a CheckInRegistryMessageModel;
 * WifiMessageManager schedules it for sending and puts it as an extra into its local broadcast
 * intent.
 */
package com.mivatix.organizer.toolkit.wifimessage;

import com.google.auto.value.AutoValue;

import java.io.Serializable;

@AutoValue
public abstract class MessageModel implements Serializable {

    /**
     * Both properties are preset, the registry with all of its defaults, so a bare
     * builder().build() is valid.
     */
    public static MessageModel.Builder builder() {
        return new $AutoValue_MessageModel.Builder()
            .setType(new MessageTypeModel())
            .setCheckInRegistry(CheckInRegistryMessageModel.builder().build());
    }

    public abstract MessageTypeModel getType();

    public abstract CheckInRegistryMessageModel getCheckInRegistry();

    @AutoValue.Builder
    public abstract static class Builder {

        public abstract Builder setType(MessageTypeModel type);

        public abstract Builder setCheckInRegistry(CheckInRegistryMessageModel checkInRegistryMessageModel);

        public abstract MessageModel build();
    }

}
