/*
 * Declares a final subclass of BaseRemoteDao that adds no members.
 */
package com.mivatix.organizer.eventstats.data;

import com.mivatix.organizer.core.data.BaseRemoteDao;

public final class EventStatsRemoteDaoImpl extends BaseRemoteDao {

}
