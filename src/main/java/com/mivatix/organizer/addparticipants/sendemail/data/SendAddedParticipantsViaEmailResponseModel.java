/*
 * Abstract e-mail send response carrying one integer status.
 */
package com.mivatix.organizer.addparticipants.sendemail.data;

public abstract class SendAddedParticipantsViaEmailResponseModel {

    public abstract int getStatus();
}
