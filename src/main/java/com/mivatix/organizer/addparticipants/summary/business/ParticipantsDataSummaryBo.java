/*
 * Declares an empty interface; implementing it adds no methods to provide.
 */
package com.mivatix.organizer.addparticipants.summary.business;

public interface ParticipantsDataSummaryBo {
}
