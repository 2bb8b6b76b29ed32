/*
 * Shows a participant's form entries as label and value rows in a RecyclerView. onCreateViewHolder
 * inflates the row layout and binds the holder's views through ButterKnife. onBindViewHolder then
 * fills the text and sets a click listener for the entry at that position. The adapter keeps the
 * caller's list itself, not a copy, so the item count follows that list's current size.
 */
package com.mivatix.organizer.participantform.adapter;

import app.callbacks.StaticHelpers;

import android.text.TextUtils;

import app.callbacks.SwitchClickListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivatix.organizer.R;
import com.mivatix.organizer.participantform.data.ParticipantFormValuesModel;
import com.mivatix.organizer.participantform.view.ParticipantForm;

import java.util.List;

public class ParticipantFormAdapter extends RecyclerView.Adapter<ParticipantFormAdapter.ViewHolder> {

    /**
     * Same list object the caller passed in; changes to it show up in getItemCount.
     */
    public final List<ParticipantFormValuesModel> participantFormValuesModel;
    public final ParticipantForm participantForm;

    public ParticipantFormAdapter(List<ParticipantFormValuesModel> participantFormValuesModel, ParticipantForm participantForm) {
        this.participantFormValuesModel = participantFormValuesModel;
        this.participantForm = participantForm;
    }

    @Override
    public final int getItemCount() {
        return participantFormValuesModel.size();
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        ParticipantFormValuesModel val = participantFormValuesModel.get(position);

        viewHolder.mTextViewLabel.setText(val.getLabel());

        // Null and empty values both show a fixed placeholder text in place of a blank.
        viewHolder.mTextViewValue.setText(TextUtils.isEmpty(val.getParticipantValue()) ? "Não preenchido" : val.getParticipantValue());

        // A new listener is made on each bind and carries code 1, this adapter and the entry for
        // this position. A recycled row therefore reports the entry it now shows.
        viewHolder.viewContainer.setOnClickListener(new SwitchClickListener(1, this, val));
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = StaticHelpers.inflateView(parent, R.layout.participant_form_adapter, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // Fills the @BindView fields before the holder is returned, so onBindViewHolder can use
        // them; the returned Unbinder is discarded.
        ButterKnife.bind(viewHolder, view);
        return viewHolder;
    }

    /**
     * Holds the label, value and clickable container views of one row, set by ButterKnife binding.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.participant_form_adapter_textview_label)
        public TextView mTextViewLabel;

        @BindView(R.id.participant_form_adapter_textview_value)
        public TextView mTextViewValue;

        @BindView(R.id.participant_form_adapter_container)
        public View viewContainer;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
