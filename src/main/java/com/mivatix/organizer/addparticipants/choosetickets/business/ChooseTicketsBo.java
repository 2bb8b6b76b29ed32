/*
 * ChooseTicketsBoImp implements this interface, which declares no methods of its own.
 */
package com.mivatix.organizer.addparticipants.choosetickets.business;

public interface ChooseTicketsBo {

}
