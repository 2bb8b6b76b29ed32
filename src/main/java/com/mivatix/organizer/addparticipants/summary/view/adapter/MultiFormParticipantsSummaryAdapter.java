/*
 * Shows one summary row per participant order, so every row can name a different person with their
 * own ticket type and price. RecyclerView calls onCreateViewHolder to inflate a row and bind its
 * views through ButterKnife. It then calls onBindViewHolder to fill those views from the
 * MultiFormOrderModel at that position. The list is kept by reference, and its size is the row
 * count.
 */
package com.mivatix.organizer.addparticipants.summary.view.adapter;

import app.callbacks.StaticHelpers;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivatix.organizer.R;
import com.mivatix.organizer.addparticipants.form.multiple.data.MultiFormOrderModel;
import com.mivatix.organizer.eventstats.presenter.EventStatsPresenter;

import java.text.NumberFormat;
import java.util.List;

public final class MultiFormParticipantsSummaryAdapter extends RecyclerView.Adapter<MultiFormParticipantsSummaryAdapter.MultiFormParticipantsSummaryViewHolder> {

    public final List<MultiFormOrderModel> items;
    /**
     * Prices are formatted as currency in the locale held by EventStatsPresenter.brazilLocale.
     * NumberFormat instances are not synchronized, so this one is shared only by row binding,
     * which RecyclerView runs on the UI thread.
     */
    public final NumberFormat currencyFormat = NumberFormat.getCurrencyInstance(EventStatsPresenter.brazilLocale);

    public MultiFormParticipantsSummaryAdapter(List<MultiFormOrderModel> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final MultiFormParticipantsSummaryViewHolder holder, int position) {

        final MultiFormOrderModel multiFormOrderModel = items.get(position);
        holder.ticketTypeName.setText(multiFormOrderModel.getTicketTypeName());
        holder.price.setText(currencyFormat.format(multiFormOrderModel.getPrice()));
        holder.email.setText(multiFormOrderModel.getForm().email);
        // Name and surname are joined with one space, so name "Ana" and surname "Lima" give "Ana
        // Lima", and an empty surname leaves a trailing space.
        String fullName = multiFormOrderModel.getForm().name + " " + multiFormOrderModel.getForm().surname;
        holder.fullName.setText(fullName);
    }

    @Override
    public MultiFormParticipantsSummaryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = StaticHelpers.inflateView(parent, R.layout.participants_data_summary_list_row, parent, false);
        MultiFormParticipantsSummaryViewHolder holder = new MultiFormParticipantsSummaryViewHolder(v);
        ButterKnife.bind(holder, v);
        return holder;
    }

    public static final class MultiFormParticipantsSummaryViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.participants_data_summary_list_row_email)
        TextView email;
        @BindView(R.id.participants_data_summary_list_row_full_name)
        TextView fullName;
        @BindView(R.id.participants_data_summary_list_row_ticket_type)
        TextView ticketTypeName;
        @BindView(R.id.participants_data_summary_list_row_ticket_price)
        TextView price;

        public MultiFormParticipantsSummaryViewHolder(View itemView) {
            super(itemView);
        }
    }
}
