/*
 * Declares no methods, and SyncParticipantsBoImpl tags its sync logs with this type.
 */
package com.mivatix.organizer.syncparticipants.business;

public interface SyncParticipantsBo
{

}
