/*
 * A method-less interface whose class object names the logs of CheckInStatsFilterLocalDaoImpl.
 */
package com.mivatix.organizer.eventstats.details.checkins.filter.data;

public interface CheckInStatsFilterLocalDao {}
