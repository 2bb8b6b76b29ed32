package com.mivatix.organizer.undocheckins.filters.domain.mapper

import com.mivatix.organizer.core.data.TicketTypeModel
import com.mivatix.organizer.undocheckins.filters.domain.model.UndoCheckInsFilterModel
import io.reactivex.functions.Function

/**
 * The two steps of UndoCheckInsFiltersMapper as Rx functions: kind 0 maps a TicketTypeModel into
 * an UndoCheckInsFilterModel, not selected; kind 1 copies the collected list.
 */
class TransformFunction<T, R>(private val kind: Int) : Function<T, R> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(input: T & Any): R =
        when (kind) {
            // Any other kind copies into a new mutable list; an input of the wrong type fails with
            // a ClassCastException.
            0 -> (input as TicketTypeModel).let { UndoCheckInsFilterModel(it.name, it.id, false) }
            else -> (input as List<*>).toMutableList()
        } as R
}
