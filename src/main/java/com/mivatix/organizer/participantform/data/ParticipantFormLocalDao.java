/*
 * Declares the ParticipantFormLocalDao interface, which has no members.
 */
package com.mivatix.organizer.participantform.data;

public interface ParticipantFormLocalDao {
}
