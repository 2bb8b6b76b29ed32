/*
 * Shows a list of access-log entries in a RecyclerView, one card per AccessLogListModel.
 * onCreateViewHolder inflates the row layout, and ButterKnife fills the holder's fields.
 * onBindViewHolder then writes the entry's texts into those fields, picking labels and visibility
 * by whether the entry is a stand or a lecture. Times are formatted with two SimpleDateFormat
 * instances, which every bind reuses. Each bind also attaches fresh click listeners to the export
 * button and to the whole row.
 */
package com.mivatix.organizer.accesslog.accessloglist.view;

import app.callbacks.AccessLogItemClickListener;
import app.callbacks.AccessLogRefreshListener;
import app.callbacks.StaticHelpers;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivatix.organizer.R;
import com.mivatix.organizer.accesslog.accessloglist.data.AccessLogListModel;
import com.mivatix.organizer.eventstats.presenter.EventStatsPresenter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class AccessLogListAdapter extends RecyclerView.Adapter<AccessLogListAdapter.AccessLogListViewHolder> {

    /**
     * The same Locale object that EventStatsPresenter exposes, so dates here are formatted in that
     * locale.
     */
    public static final Locale locale = EventStatsPresenter.brazilLocale;
    /**
     * A raw list whose elements must be AccessLogListModel, because onBindViewHolder casts each
     * one and any other type throws ClassCastException.
     */
    public final ArrayList items;
    public final SimpleDateFormat dateFormat;
    public final SimpleDateFormat timeFormat;
    public final ItemExportListener exportListener;
    public final AccessLogRefreshListener helper;

    public AccessLogListAdapter(ArrayList items, ItemExportListener exportListener, AccessLogRefreshListener helper) {
        // The quoted part is literal text, so the output is day/month/year, then " às", then
        // 24-hour hours and minutes.
        dateFormat = new SimpleDateFormat("dd/MM/yyyy' às' HH:mm", locale);
        timeFormat = new SimpleDateFormat("HH:mm", locale);
        this.items = items;
        this.exportListener = exportListener;
        this.helper = helper;
    }

    @Override
    public AccessLogListAdapter.AccessLogListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View itemView = StaticHelpers.inflateView(parent, R.layout.access_log_list_item, parent, false);
        return new AccessLogListAdapter.AccessLogListViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(AccessLogListViewHolder viewHolder, int position) {
        // The position indexes straight into items, so the list must not change without notifying
        // the adapter.
        AccessLogListModel model = (AccessLogListModel) items.get(position);

        viewHolder.eventName.setText(model.getEventName());

        viewHolder.type.setText(model.getLectureOrStandName());

        // stand
        if (model.getType().equals("stand")) {
            viewHolder.typeLabel.setText(viewHolder.itemView.getContext().getText(R.string.access_log_list_item_stand_label));

            viewHolder.supervisorOrOperatorLabel.setText(viewHolder.itemView.getContext().getText(R.string.access_log_list_item_supervisor_label));
            // A null supervisor is shown as an empty text, so the recycled view never keeps the
            // previous row's name.
            String supervisor = model.getSupervisor() == null ? "" : model.getSupervisor();
            viewHolder.supervisorOrOperator.setText(supervisor);

            // Visibility is set in both branches because holders are reused. A lecture row drawn
            // in a holder that last showed a stand would otherwise still display an operator row.
            viewHolder.operatorContainer.setVisibility(View.VISIBLE);
            viewHolder.operator.setText(model.getOperator());
        } else {
            viewHolder.typeLabel.setText(viewHolder.itemView.getContext().getText(R.string.access_log_list_item_lecture_label));

            viewHolder.supervisorOrOperatorLabel.setText(viewHolder.itemView.getContext().getText(R.string.access_log_list_item_operator_label));
            viewHolder.supervisorOrOperator.setText(model.getOperator());

            viewHolder.operatorContainer.setVisibility(View.GONE);
        }

        viewHolder.quantity.setText(viewHolder.itemView.getContext().getString(R.string.access_log_list_read_quantity, model.getQuantity()));

        // The timestamps go to Date as milliseconds since the epoch.
        Date date = new Date(model.getCreatedAt());
        viewHolder.createdAt.setText(viewHolder.itemView.getContext().getString(R.string.access_log_list_created_at, dateFormat.format(date)));

        Date initialTime = new Date(model.getInitialTime());
        Date endTime = new Date(model.getEndTime());

        viewHolder.startTime.setText(timeFormat.format(initialTime));
        viewHolder.endTime.setText(timeFormat.format(endTime));

        // Listeners are replaced on every bind so that clicks act on this position's model and not
        // on the one a reused holder showed before. The last argument tells the two click sources
        // apart.
        viewHolder.export.setOnClickListener(new AccessLogItemClickListener(viewHolder, model, 0));
        viewHolder.container.setOnClickListener(new AccessLogItemClickListener(viewHolder, model, 1));
    }

    @Override
    public int getItemCount() {
        // Counts the live list, so size changes show up only after a notify call.
        return this.items.size();
    }

    /**
     * An inner class, so each holder carries a reference to its adapter.
     */
    public class AccessLogListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.access_log_list_item_time)
        TextView createdAt;

        @BindView(R.id.access_log_list_item_event_name)
        TextView eventName;

        @BindView(R.id.access_log_list_item_type_label)
        TextView typeLabel;

        @BindView(R.id.access_log_list_item_type)
        TextView type;

        @BindView(R.id.access_log_list_item_start_time)
        TextView startTime;

        @BindView(R.id.access_log_list_item_end_time)
        TextView endTime;

        @BindView(R.id.access_log_list_item_operator)
        TextView operator;

        @BindView(R.id.access_log_list_item_supervisor_operator_label)
        TextView supervisorOrOperatorLabel;

        @BindView(R.id.access_log_list_item_supervisor_operator)
        TextView supervisorOrOperator;

        @BindView(R.id.access_log_list_item_operator_container)
        ViewGroup operatorContainer;

        @BindView(R.id.access_log_list_quantity)
        TextView quantity;

        @BindView(R.id.access_log_list_item_export)
        Button export;

        @BindView(R.id.access_log_list_item_container)
        ViewGroup container;

        public AccessLogListViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields through the generated binding class before
            // onBindViewHolder uses them.
            ButterKnife.bind(this, itemView);
        }
    }
}
