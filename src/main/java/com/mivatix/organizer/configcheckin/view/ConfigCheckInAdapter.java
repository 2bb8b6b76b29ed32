/*
 * Shows one row per ticket type and keeps each row's accepted state in items, a list the activity
 * replaces as a whole. Each new row gets a TicketViewHolderClickListener bound to its holder.
 * updateItem later writes the new state into items at the holder's current position, redraws that
 * row and makes the holder recyclable again.
 */
package com.mivatix.organizer.configcheckin.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivatix.organizer.R;
import com.mivatix.organizer.configcheckin.data.FilterModel;

import java.util.ArrayList;

/**
 * One row per ticket type with a check mark while it is accepted at check-in; a tap asks the row
 * listener to flip it.
 */
public final class ConfigCheckInAdapter extends RecyclerView.Adapter<ConfigCheckInAdapter.ConfigCheckInViewHolder> {

    /**
     * Receives the row's current state, the ticket type id and the row's holder when a row is
     * tapped.
     */
    public interface RowClickListener {
        void onRowClicked(boolean isChecked, long filterId, ConfigCheckInViewHolder holder);
    }

    /**
     * The activity changes this list in place, so every change must be followed by a notify call.
     */
    public final ArrayList<FilterModel> items = new ArrayList<>();
    public final RowClickListener rowClickListener;

    public ConfigCheckInAdapter(RowClickListener rowClickListener) {
        this.rowClickListener = rowClickListener;
    }

    @Override
    public final ConfigCheckInViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.configcheckin_list_row, parent, false);
        ConfigCheckInViewHolder holder = new ConfigCheckInViewHolder(view, this);
        view.setOnClickListener(new TicketViewHolderClickListener(holder));
        return holder;
    }

    @Override
    public final void onBindViewHolder(ConfigCheckInViewHolder holder, int position) {
        FilterModel filter = items.get(position);
        holder.filterName.setText(filter.getName());
        // The ticket type id is stored as the tag of the name view.
        holder.filterName.setTag(filter.getTicketTypeId());
        // INVISIBLE rather than GONE keeps the icon's space in the row whether the type is checked
        // or not.
        holder.checked.setVisibility(filter.isConfigured() ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    /**
     * The row of the holder now shows the new state; the holder may be recycled again.
     */
    public final void updateItem(boolean configured, ConfigCheckInViewHolder holder) {
        // The position is read now, not at bind time; NO_POSITION skips the update, but the holder
        // is made recyclable in either case.
        int position = holder.getAdapterPosition();
        if (position != RecyclerView.NO_POSITION) {
            updateFilterChecked(position, configured);
            notifyItemChanged(position);
        }
        holder.setIsRecyclable(true);
    }

    public final void updateFilterChecked(int position, boolean configured) {
        // The FilterModel is replaced by the copy that withConfigured returns; the old instance is
        // not changed.
        items.set(position, items.get(position).withConfigured(configured));
    }

    public static final class ConfigCheckInViewHolder extends RecyclerView.ViewHolder {
        public final TextView filterName;
        public final View checked;
        public final ConfigCheckInAdapter adapter;

        public ConfigCheckInViewHolder(View itemView, ConfigCheckInAdapter adapter) {
            super(itemView);
            this.adapter = adapter;
            filterName = itemView.findViewById(R.id.configcheckin_filter_name);
            checked = itemView.findViewById(R.id.configcheckin_check_icon);
        }
    }
}
