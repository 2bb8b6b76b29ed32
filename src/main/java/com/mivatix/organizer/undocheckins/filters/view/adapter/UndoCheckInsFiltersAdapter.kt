/*
 * Shows filter models as rows, each with a check icon visible only when the model is selected and
 * its ticketTypeName as text. A tap on a row goes to FiltersListener with that item and its row
 * position. The public mutable items list is read at bind time, so callers change entries there
 * and then notify the adapter. Each holder looks up its views once, when it is created.
 */
package com.mivatix.organizer.undocheckins.filters.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.mivatix.organizer.R
import com.mivatix.organizer.undocheckins.filters.domain.model.UndoCheckInsFilterModel
import com.mivatix.organizer.undocheckins.filters.view.FiltersListener

class UndoCheckInsFiltersAdapter(val items: MutableList<UndoCheckInsFilterModel>,
                                 private val listener: FiltersListener) : RecyclerView.Adapter<UndoCheckInsFiltersAdapter.UndoCheckInsFiltersViewHolder>() {

    /**
     * Both view fields start null because onCreateViewHolder fills them only after the holder is
     * built.
     */
    class UndoCheckInsFiltersViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var checkIcon: ImageView? = null
        var filterName: TextView? = null

        companion object {
            const val viewType = 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UndoCheckInsFiltersViewHolder {

        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.configcheckin_list_row, parent, false)

        return UndoCheckInsFiltersViewHolder(itemView).apply {
            listener.apply {
                // Reports the tapped filter and its position to the screen
                itemView.setOnClickListener {
                    // The position is read when the tap happens, not when the holder is created,
                    // so a recycled holder reports the row it shows now.
                    onFilterClicked(items[adapterPosition], adapterPosition)
                }
            }

            checkIcon = itemView.findViewById(R.id.configcheckin_check_icon)
            filterName = itemView.findViewById(R.id.configcheckin_filter_name)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: UndoCheckInsFiltersViewHolder, position: Int) {

        val itemModel = items[position]

        // INVISIBLE, rather than GONE, keeps the icon's space, so names line up whether or not a
        // row is selected.
        holder.also { UndoCheckInsFiltersViewHolder ->

            UndoCheckInsFiltersViewHolder.checkIcon.let { it?.visibility = if (itemModel.isSelected) VISIBLE else INVISIBLE }
            UndoCheckInsFiltersViewHolder.filterName?.text = itemModel.ticketTypeName
            // Set again on every bind, so each reused row stays tappable.
            UndoCheckInsFiltersViewHolder.itemView.apply { isClickable = true }
        }
    }
}
