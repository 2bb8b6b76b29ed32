/*
 * Declares an empty interface; implementing it adds no methods to provide.
 */
package com.mivatix.organizer.accesslog.participantlist.data;

public interface AccessLogParticipantListLocalDao {
}
