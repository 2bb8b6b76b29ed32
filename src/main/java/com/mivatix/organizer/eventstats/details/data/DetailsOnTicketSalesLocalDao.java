/*
 * Declares the DetailsOnTicketSalesLocalDao interface, which has no members.
 */
package com.mivatix.organizer.eventstats.details.data;

public interface DetailsOnTicketSalesLocalDao {
}
