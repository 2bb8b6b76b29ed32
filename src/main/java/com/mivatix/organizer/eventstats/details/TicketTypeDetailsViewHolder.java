/*
 * Adds two stub-related view fields to OtherTicketTypesDetailsViewHolder. The parent constructor's
 * ButterKnife call binds them along with the four inherited fields.
 */
package com.mivatix.organizer.eventstats.details;

import android.view.View;
import android.view.ViewStub;

import butterknife.BindView;

import com.mivatix.organizer.R;

public final class TicketTypeDetailsViewHolder extends OtherTicketTypesDetailsViewHolder {

    @BindView(R.id.eventstats_details_list_row_view_stub)
    public ViewStub viewStub;
    @BindView(R.id.eventstats_details_list_row_inflated_view_stub)
    public View inflatedViewStub;

    public TicketTypeDetailsViewHolder(View itemView) {
        super(itemView);
    }
}
