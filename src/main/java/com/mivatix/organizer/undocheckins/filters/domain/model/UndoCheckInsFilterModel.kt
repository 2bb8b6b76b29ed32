package com.mivatix.organizer.undocheckins.filters.domain.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Represents the model to be used to make a filter have a ticket type name,
 * it`s id and a flag to tell wether it was selected by the user to filter
 * for a specific kind of ticket or not.
 */
data class UndoCheckInsFilterModel(val ticketTypeName: String,
                                   val ticketTypeId: Long,
                                   val isSelected: Boolean) : Parcelable {

    // Written by hand: the build has no Parcelize compiler plugin.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ticketTypeName)
        parcel.writeLong(ticketTypeId)
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UndoCheckInsFilterModel> {
            override fun createFromParcel(parcel: Parcel) =
                UndoCheckInsFilterModel(parcel.readString() ?: "", parcel.readLong(), parcel.readInt() != 0)

            override fun newArray(size: Int): Array<UndoCheckInsFilterModel?> = arrayOfNulls(size)
        }

        /** The same filter, selected or not. */
        fun withSelected(model: UndoCheckInsFilterModel, isSelected: Boolean) = model.copy(isSelected = isSelected)
    }
}
