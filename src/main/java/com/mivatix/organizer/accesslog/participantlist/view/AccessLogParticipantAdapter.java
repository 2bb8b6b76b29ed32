/*
 * Shows access log participants in a RecyclerView, one item per ExportParticipantInfoModel in the
 * given list. Each row shows the participant's name and ticket type, or a grey not-recognized
 * label when the ticket name is empty. Each row also shows the entry's time and date, formatted
 * with a shared locale. The list is stored as passed, so later changes to it appear only after the
 * adapter is notified.
 */
package com.mivatix.organizer.accesslog.participantlist.view;

import app.callbacks.StaticHelpers;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivatix.organizer.R;
import com.mivatix.organizer.accesslog.accessloglist.data.ExportParticipantInfoModel;
import com.mivatix.organizer.eventstats.presenter.EventStatsPresenter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class AccessLogParticipantAdapter extends RecyclerView.Adapter<AccessLogParticipantAdapter.AccessLogParticipantViewHolder> {
  public final ArrayList<ExportParticipantInfoModel> participants;
  /**
   * These formatters belong to this adapter and are used while binding rows. SimpleDateFormat is
   * not thread-safe, so they must not be shared with other threads.
   */
  public final SimpleDateFormat hourMinuteFormat;
  public final SimpleDateFormat dateFormat;
  /**
   * The locale for both formatters, taken from EventStatsPresenter.
   */
  public static final Locale DEFAULT_LOCALE = EventStatsPresenter.brazilLocale;

  public AccessLogParticipantAdapter(ArrayList<ExportParticipantInfoModel> participants) {
    this.hourMinuteFormat = new SimpleDateFormat("HH:mm", DEFAULT_LOCALE);
    this.dateFormat = new SimpleDateFormat("dd/MM/yyyy", DEFAULT_LOCALE);
    this.participants = participants;
  }

  @Override
  public final AccessLogParticipantAdapter.AccessLogParticipantViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    View view = StaticHelpers.inflateView(viewGroup, R.layout.access_log_participant_item, viewGroup, false);
    return new AccessLogParticipantAdapter.AccessLogParticipantViewHolder(view);
  }

  @Override
  public final void onBindViewHolder(AccessLogParticipantViewHolder holder, int i) {
    // i lies in 0..size-1, because RecyclerView binds only positions below getItemCount.
    ExportParticipantInfoModel data = participants.get(i);

    holder.setData(data);
  }

  @Override
  public final int getItemCount() {
    return this.participants.size();
  }

  public class AccessLogParticipantViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.access_log_participant_item_name)
    TextView name;
    @BindView(R.id.access_log_participant_item_hour_minute)
    TextView hourMinute;
    @BindView(R.id.access_log_participant_item_date)
    TextView date;
    @BindView(R.id.access_log_participant_item_ticket_type)
    TextView ticketType;

    void setData(ExportParticipantInfoModel data) {

      // TextUtils.isEmpty is true for both null and "", so a missing ticket name takes the
      // not-recognized branch.
      if (TextUtils.isEmpty(data.getParticipant().getTicketName())) {
        name.setText(itemView.getContext().getResources().getString(R.string.access_log_participant_item_not_reconized));
        name.setTextColor(itemView.getContext().getResources().getColor(R.color.warm_grey));
        hourMinute.setTextColor(itemView.getContext().getResources().getColor(R.color.warm_grey));
        date.setTextColor(itemView.getContext().getResources().getColor(R.color.warm_grey));
        ticketType.setVisibility(View.GONE);
      } else {
        // Each branch sets every color and the visibility, because a recycled holder keeps the
        // previous row's state.
        name.setText(data.getParticipant().getFirstName() + " " + data.getParticipant().getLastName());
        name.setTextColor(this.itemView.getContext().getResources().getColor(R.color.dark_sky_blue));
        hourMinute.setTextColor(itemView.getContext().getResources().getColor(R.color.black_two));
        date.setTextColor(itemView.getContext().getResources().getColor(R.color.black_two));
        ticketType.setVisibility(View.VISIBLE);
        ticketType.setText(data.getParticipant().getTicketName());
      }

      // getTimestamp is read as milliseconds since the epoch, which is what Date expects.
      Date date = new Date(data.getTimestamp());
      hourMinute.setText(hourMinuteFormat.format(date));
      // this.date is the TextView field, since the local variable date shadows it.
      this.date.setText(dateFormat.format(date));
    }

    /**
     * ButterKnife.bind fills the four annotated fields from the item view, and it must run before
     * setData uses them.
     */
    public AccessLogParticipantViewHolder (View view) {
      super(view);
      ButterKnife.bind(this, view);
    }

  }
}
