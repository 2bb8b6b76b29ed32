/*
 * Declares the ParticipantsLocalDao interface, which has no members.
 */
package com.mivatix.organizer.participantslist.data;

public interface ParticipantsLocalDao {
}
