/*
 * Holds the check-in filter local data access object passed in at construction; it has no methods
 * of its own.
 */
package com.mivatix.organizer.eventstats.details.checkins.business;

import com.mivatix.organizer.eventstats.details.checkins.filter.data.CheckInStatsFilterLocalDaoImpl;

public final class CheckInsDetailsBoImpl{

    public final CheckInStatsFilterLocalDaoImpl filterLocalDao;

    public CheckInsDetailsBoImpl(CheckInStatsFilterLocalDaoImpl filterLocalDao)
    {
        this.filterLocalDao = filterLocalDao;
    }


}
