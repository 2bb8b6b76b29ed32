/*
 * Declares the TicketCodeInputBo interface, which has no members.
 */
package com.mivatix.organizer.ticketcodeinput.business;

public interface TicketCodeInputBo {
}
