/*
 * Immutable record of one participant change reported by the server: a status, ticket code and
 * ticket type id, participant name and email, a checked-in flag, an optional time, order and
 * register numbers, and form values. Every reference field except time must be non-null at
 * construction. Time is a nullable Long, and equals, hashCode and toString each handle its null
 * case separately. The nested Builder keeps each property in a nullable field, so a value never
 * set stays null, and its setter rejects a null status.
 */
package com.mivatix.organizer.syncparticipants.data;

import com.mivatix.organizer.participantform.data.ParticipantFormValuesModel;

import java.util.ArrayList;
import java.util.List;

abstract class $AutoValue_SyncServerChangesModel extends SyncServerChangesModel{


    public final SyncServerChangeStatus serverChangeStatus;
    public final String ticketCode;
    public final long ticketTypeId;
    public final String firstName;
    public final String lastName;
    public final String email;
    public final boolean checkedIn;
    public final Long time;
    public final String orderNumber;
    public final long registerNumber;
    public final List<ParticipantFormValuesModel> participantFormValuesModel;


    /**
     * Parameters come in field order. ticketTypeId, checkedIn and registerNumber are primitives
     * and need no check.
     */
    public $AutoValue_SyncServerChangesModel(SyncServerChangeStatus serverChangeStatus,
                                           String ticketCode,
                                           long ticketTypeId,
                                           String firstName,
                                           String lastName,
                                           String email,
                                           boolean checkedIn,
                                           Long time,
                                           String orderNumber,
                                           long registerNumber,
                                           List<ParticipantFormValuesModel> participantFormValuesModel){

        if(serverChangeStatus == null)
            throw new NullPointerException("Null serverChangeStatus");
        this.serverChangeStatus = serverChangeStatus;

        if(ticketCode == null)
            throw new NullPointerException("Null ticketCode");
        this.ticketCode = ticketCode;

        this.ticketTypeId = ticketTypeId;

        if(firstName == null)
            throw new NullPointerException("Null firstName");
        this.firstName = firstName;

        if(lastName == null)
            throw new NullPointerException("Null lastName");
        this.lastName = lastName;

        if(email == null)
            throw new NullPointerException("Null email");
        this.email = email;

        this.checkedIn = checkedIn;
        // time is the only reference field stored without a null check, so a change with no time
        // is allowed.
        this.time = time;

        if(orderNumber == null)
            throw new NullPointerException("Null orderNumber");
        this.orderNumber = orderNumber;

        this.registerNumber = registerNumber;

        if(participantFormValuesModel == null)
            throw new NullPointerException("Null participantFormValuesModel");
        this.participantFormValuesModel = participantFormValuesModel;
    }

    /**
     * status() returns the serverChangeStatus field under a shorter name.
     */
    @Override
    public final SyncServerChangeStatus status() {
        return serverChangeStatus;
    }

    @Override
    public final String ticketCode() {
        return ticketCode;
    }

    @Override
    public final boolean equals(Object obj) {

        if(obj == this)
            return true;

        if(obj instanceof SyncServerChangesModel){
            $AutoValue_SyncServerChangesModel that = ($AutoValue_SyncServerChangesModel) obj;
            // In the time term, two nulls count as equal and a null against a value counts as
            // unequal. Otherwise Long.equals compares the values, so two separate Long objects
            // that both hold 42 match.
            return (this.serverChangeStatus.equals( that.serverChangeStatus ) &&
                    this.ticketCode.equals( that.ticketCode ) &&
                    this.ticketTypeId == that.ticketTypeId &&
                    this.firstName.equals( that.firstName ) &&
                    this.lastName.equals( that.lastName ) &&
                    this.email.equals( that.email ) &&
                    this.checkedIn == that.checkedIn &&
                    ( (this.time == null) ? (that.time == null) : this.time.equals( that.time ) ) &&
                    this.orderNumber.equals( that.orderNumber ) &&
                    this.registerNumber == that.registerNumber &&
                    this.participantFormValuesModel.equals( that.participantFormValuesModel ) );
        }
        return false;
    }

    @Override
    public final int hashCode() {

        int h = 1;
        h *= 1000003;
        h ^= serverChangeStatus.hashCode();
        h *= 1000003;
        h ^= ticketCode.hashCode();
        h *= 1000003;
        // Longs are folded by XOR-ing the high 32 bits into the low 32 bits, so a ticketTypeId of
        // 7 contributes 7.
        h ^= (int) ((ticketTypeId >>> 32) ^ ticketTypeId);
        h *= 1000003;
        h ^= firstName.hashCode();
        h *= 1000003;
        h ^= lastName.hashCode();
        h *= 1000003;
        h ^= email.hashCode();
        h *= 1000003;
        // true mixes in 1231 and false mixes in 1237, the same values Boolean.hashCode uses.
        h ^=  (checkedIn) ? 1231 : 1237;
        h *= 1000003;
        // A null time contributes 0 instead of calling hashCode on null.
        h ^=  (time == null) ? 0 : time.hashCode();
        h *= 1000003;
        h ^=  orderNumber.hashCode();
        h *= 1000003;
        h ^=  (int) ((registerNumber >>> 32) ^ registerNumber);
        h *= 1000003;
        h ^= participantFormValuesModel.hashCode();

        return h;
    }

    @Override
    public final String toString(){

        // String concatenation prints a null time as "null" rather than failing.
        return "SyncServerChangesModel{"
                +"serverChangeStatus=" + serverChangeStatus + ", "
                + "ticketCode=" + ticketCode + ", "
                + "ticketTypeId=" + ticketTypeId + ", "
                + "firstName=" + firstName + ", "
                + "lastName=" + lastName + ", "
                + "email=" + email + ", "
                + "checkedIn=" + checkedIn + ", "
                + "time=" + time + ", "
                + "orderNumber=" + orderNumber + ", "
                +"registerNumber=" + registerNumber + ", "
                +"participantFormValuesModel=" + participantFormValuesModel
                +"}";
    }


    /**
     * Each property is a boxed or object type so that an unset value stays null.
     * participantFormValuesModel is declared as ArrayList here, while the model accepts any List.
     */
    public static final class Builder extends SyncServerChangesModel.Builder {

        public SyncServerChangeStatus serverChangeStatus;
        public String ticketCode;
        public Long ticketTypeId;
        public String firstName;
        public String lastName;
        public String email;
        public Boolean checkedIn;
        public Long time;
        public String orderNumber;
        public Long registerNumber;
        public ArrayList<ParticipantFormValuesModel> participantFormValuesModel;

        /**
         * Rejects null before storing and returns the builder so calls can be chained.
         */
        public final SyncServerChangesModel.Builder setServerChangeStatus(SyncServerChangeStatus serverChangeStatus) {
            if(serverChangeStatus == null)
                throw new NullPointerException("Null serverChangeStatus");
            this.serverChangeStatus = serverChangeStatus;
            return this;
        }

    }


}
