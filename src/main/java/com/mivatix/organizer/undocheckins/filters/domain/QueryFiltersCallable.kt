package com.mivatix.organizer.undocheckins.filters.domain

import com.mivatix.organizer.eventstats.details.checkins.filter.business.CheckInStatsFilterBo
import com.mivatix.organizer.undocheckins.filters.domain.model.UndoCheckInsFilterModel

import io.reactivex.Observable
import io.reactivex.Single

import java.util.concurrent.Callable

/**
 * Keeps the filters whose normalized name contains the normalized query.
 */
internal class QueryFiltersCallable constructor(private val query: CharSequence, private val filters: List<UndoCheckInsFilterModel>) : Callable<Single<List<UndoCheckInsFilterModel>>> {

    /**
     * The query is normalized again for each filter. An empty filters list emits an empty list.
     * Matching is by substring, so a partial name typed as the query keeps that filter.
     */
    override fun call(): Single<List<UndoCheckInsFilterModel>> {
        return Observable.fromIterable(filters)
            .filter {
                val normalizedFilter = CheckInStatsFilterBo.normalizeForSearch(it.ticketTypeName)

                normalizedFilter.contains(CheckInStatsFilterBo.normalizeForSearch(query))
            }
            .toList()
    }
}
