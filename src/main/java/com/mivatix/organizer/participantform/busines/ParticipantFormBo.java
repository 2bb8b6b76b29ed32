/*
 * Declares the ParticipantFormBo interface, which has no members.
 */
package com.mivatix.organizer.participantform.busines;

public interface ParticipantFormBo {
}
