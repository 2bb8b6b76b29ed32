/*
 * Marker interface with no methods; SeeParticipantsDetailsBoImpl implements it.
 */
package com.mivatix.organizer.addparticipants.detailview.business;

public interface SeeParticipantsDetailsBo
{

}
