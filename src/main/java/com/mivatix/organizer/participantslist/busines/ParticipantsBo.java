/*
 * Declares the ParticipantsBo interface, which has no members.
 */
package com.mivatix.organizer.participantslist.busines;

public interface ParticipantsBo {
}
