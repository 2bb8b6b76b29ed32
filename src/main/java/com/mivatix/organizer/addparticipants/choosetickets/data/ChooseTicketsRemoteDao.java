/*
 * Declares an empty interface; it requires nothing of its implementers.
 */
package com.mivatix.organizer.addparticipants.choosetickets.data;

public interface ChooseTicketsRemoteDao {
}
