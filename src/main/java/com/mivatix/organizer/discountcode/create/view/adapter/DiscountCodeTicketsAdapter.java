package com.mivatix.organizer.discountcode.create.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivatix.organizer.R;
import com.mivatix.organizer.configcheckin.data.FilterModel;
import com.mivatix.organizer.discountcode.create.view.CreateDiscountCodeActivity;
import com.mivatix.organizer.discountcode.create.view.CreateDiscountCodeView;

import io.reactivex.subjects.Subject;

import java.util.List;

/**
 * Rows of the ticket types a discount code can be limited to: the type's name, with a check mark
 * while it is selected. A tap flips the selection, hands the new filter to the presenter's subject
 * of that row (the one buildUploadModel reads) and has the form validated again.
 */
public final class DiscountCodeTicketsAdapter extends RecyclerView.Adapter<DiscountCodeTicketsAdapter.TicketTypeViewHolder> {

    /**
     * Its presenter's filterSubjects must line up with ticketTypes by position and be at least as
     * long.
     */
    public final CreateDiscountCodeActivity activity;
    public final List<FilterModel> ticketTypes;
    public final CreateDiscountCodeView view;

    public DiscountCodeTicketsAdapter(CreateDiscountCodeActivity activity, List<FilterModel> ticketTypes, CreateDiscountCodeView view) {
        this.activity = activity;
        this.ticketTypes = ticketTypes;
        this.view = view;
    }

    @Override
    public TicketTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the check-in row, so the view ids below are those of that layout.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.configcheckin_list_row, parent, false);
        TicketTypeViewHolder holder = new TicketTypeViewHolder(itemView);
        // The position is read at tap time, so the row toggled is the one the holder shows now.
        itemView.setOnClickListener(v -> toggle(holder.getAdapterPosition()));
        return holder;
    }

    @Override
    public void onBindViewHolder(TicketTypeViewHolder holder, int position) {
        FilterModel filter = ticketTypes.get(position);
        holder.name.setText(filter.getName());
        // INVISIBLE keeps the icon's space, so the name stays put.
        holder.checkIcon.setVisibility(filter.isSelected() ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public int getItemCount() {
        return ticketTypes.size();
    }

    public void toggle(int position) {
        // NO_POSITION when the holder is no longer bound to a row; the tap is then ignored.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // The new model carries the negated current selection; the old entry is replaced, not
        // changed.
        FilterModel toggled = ticketTypes.get(position).withConfigured(!ticketTypes.get(position).isSelected());
        // The list is updated before notifyItemChanged, so the rebind shows the new mark.
        ticketTypes.set(position, toggled);
        ((Subject<FilterModel>) activity.presenter.filterSubjects.get(position)).onNext(toggled);
        // Validation runs last so it sees the filter just pushed to the subject.
        notifyItemChanged(position);
        activity.presenter.validateForm(view);
    }

    public static final class TicketTypeViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final ImageView checkIcon;

        public TicketTypeViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.configcheckin_filter_name);
            checkIcon = itemView.findViewById(R.id.configcheckin_check_icon);
        }
    }
}
