/*
 * Contract for one form entry: an id, a label and the participant's value.
 */
package com.mivatix.organizer.participantform.data;

public abstract class ParticipantFormValuesModel {

    public abstract long getId();

    public abstract String getLabel();

    public abstract String getParticipantValue();
}
