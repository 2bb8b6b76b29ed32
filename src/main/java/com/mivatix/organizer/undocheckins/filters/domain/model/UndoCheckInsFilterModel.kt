package com.mivatix.organizer.undocheckins.filters.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Represents the model to be used to make a filter have a ticket type name,
 * it`s id and a flag to tell wether it was selected by the user to filter
 * for a specific kind of ticket or not.
 */
@Parcelize
data class UndoCheckInsFilterModel(val ticketTypeName: String,
                                   val ticketTypeId: Long,
                                   val isSelected: Boolean) : Parcelable
