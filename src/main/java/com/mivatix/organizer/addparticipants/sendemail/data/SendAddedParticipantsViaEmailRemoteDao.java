/*
 * Declares an empty interface; it requires nothing of its implementers.
 */
package com.mivatix.organizer.addparticipants.sendemail.data;

public interface SendAddedParticipantsViaEmailRemoteDao {
}
