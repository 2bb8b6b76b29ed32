/*
 * Holds one change the server reports for a ticket, with participant details, a checked-in flag,
 * an optional time and custom form values. The getters cast this to
 * $AutoValue_SyncServerChangesModel and read its fields, so they work only on instances of that
 * type.
 */
package com.mivatix.organizer.syncparticipants.data;

import com.mivatix.organizer.participantform.data.ParticipantFormValuesModel;

import java.util.List;

public abstract class SyncServerChangesModel {

    public abstract SyncServerChangeStatus status();

    public abstract String ticketCode();

    public abstract static class Builder {
    }

    public final SyncServerChangeStatus getServerChangeStatus() {
        return (($AutoValue_SyncServerChangesModel) this).serverChangeStatus;
    }

    public final String getTicketCode() {
        return (($AutoValue_SyncServerChangesModel) this).ticketCode;
    }

    /**
     * This getter, isCheckedIn and getRegisterNumber return primitives, so a null underlying field
     * would throw NullPointerException on unboxing.
     */
    public final long getTicketTypeId() {
        return (($AutoValue_SyncServerChangesModel) this).ticketTypeId;
    }

    public final String getFirstName() {
        return (($AutoValue_SyncServerChangesModel) this).firstName;
    }

    public final String getLastName() {
        return (($AutoValue_SyncServerChangesModel) this).lastName;
    }

    public final String getEmail() {
        return (($AutoValue_SyncServerChangesModel) this).email;
    }

    public final boolean isCheckedIn() {
        return (($AutoValue_SyncServerChangesModel) this).checkedIn;
    }

    /**
     * time is returned boxed and may be null; upsertCheckIn treats null as 0.
     */
    public final Long getTime() {
        return (($AutoValue_SyncServerChangesModel) this).time;
    }

    public final String getOrderNumber() {
        return (($AutoValue_SyncServerChangesModel) this).orderNumber;
    }

    public final long getRegisterNumber() {
        return (($AutoValue_SyncServerChangesModel) this).registerNumber;
    }

    public final List<ParticipantFormValuesModel> getParticipantFormValuesModel() {
        return (($AutoValue_SyncServerChangesModel) this).participantFormValuesModel;
    }
}
