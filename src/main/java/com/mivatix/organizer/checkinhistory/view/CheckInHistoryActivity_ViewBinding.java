/*
 * Wires the check-in history activity to its views. The constructor looks each id up under the
 * given root view and stores the result in the activity's package-visible fields; unbind later
 * sets them all back to null. Every lookup tolerates a missing id, which is why the activity
 * checks most fields for null before use.
 */
package com.mivatix.organizer.checkinhistory.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivatix.organizer.R;

/**
 * Holds the bound activity until unbind; a null value marks the bindings as cleared.
 */
public class CheckInHistoryActivity_ViewBinding implements Unbinder {

    public CheckInHistoryActivity activity;

    /**
     * source is the root view to search, normally the activity's content.
     */
    public CheckInHistoryActivity_ViewBinding(final CheckInHistoryActivity activity, View source) {
        this.activity = activity;

        // Optional lookup: a missing id leaves the field null instead of throwing; the quoted name
        // only labels the field in the library's messages, and the class sets the cast type.
        activity.noCheckInsNotice = Utils.findOptionalViewAsType(source, R.id.barcodescanhistory_activity_no_checkins_notice, "field 'noCheckInsNotice'", ViewGroup.class);
        activity.noCheckInsTimestamp = Utils.findOptionalViewAsType(source, R.id.barcodescanhistory_activity_textview_no_checkins_timestamp, "field 'noCheckInsTimestamp'", TextView.class);
        activity.lastUpdatedWhen = Utils.findOptionalViewAsType(source, R.id.barcodescanhistory_activity_textview_last_scan_timestamp, "field 'lastUpdatedWhen'", TextView.class);
        activity.dataInTheCenter = Utils.findOptionalViewAsType(source, R.id.barcodescanhistory_activity_data_in_the_center, "field 'dataInTheCenter'", ViewGroup.class);
        activity.coordinatorLayout = Utils.findOptionalViewAsType(source, R.id.barcodescanhistory_activity_coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
        activity.toolbar = Utils.findOptionalViewAsType(source, R.id.barcodescanhistory_activity_toolbar, "field 'toolbar'", Toolbar.class);
        activity.parentLayout = Utils.findOptionalViewAsType(source, R.id.barcodescanhistory_activity_parent_relative_layout_under_toolbar, "field 'parentLayout'", ViewGroup.class);
        // Plain findViewById returns a View typed to match the field, so no cast is needed; a
        // missing id gives null.
        activity.infoWindow = source.findViewById(R.id.barcodescanhistory_activity_participant_details_info_window);
        activity.resultMessage = Utils.findOptionalViewAsType(source, R.id.barcodescanhistory_activity_center_big_text, "field 'resultMessage'", TextView.class);
        activity.participantName = Utils.findOptionalViewAsType(source, R.id.barcodescanhistory_activity_centered_participant_name, "field 'participantName'", TextView.class);
        activity.imageInCenter = Utils.findOptionalViewAsType(source, R.id.barcodescanhistory_activity_center_image, "field 'imageInCenter'", ImageView.class);
        activity.participantDetailsFirstAndLastName = Utils.findOptionalViewAsType(source, R.id.barcodescanhistory_activity_participant_details_first_and_last_name, "field 'participantDetailsFirstAndLastName'", TextView.class);
        activity.participantDetailsTicketCode = Utils.findOptionalViewAsType(source, R.id.barcodescanhistory_activity_participant_details_ticket_code, "field 'participantDetailsTicketCode'", TextView.class);
        activity.participantDetailsTicketTypeName = Utils.findOptionalViewAsType(source, R.id.barcodescanhistory_activity_participant_details_ticket_type_name, "field 'participantDetailsTicketTypeName'", TextView.class);
        activity.participantDetailsOkOrErrorImage = Utils.findOptionalViewAsType(source, R.id.barcodescanhistory_activity_participant_details_info_ok_or_error_image, "field 'participantDetailsOkOrErrorImage'", ImageView.class);
        // Also bound through a plain lookup, so it is null if the layout has no print image.
        activity.printCredentials = source.findViewById(R.id.barcodescanhistory_activity_participant_details_print_image);
    }

    @Override
    public void unbind() {
        CheckInHistoryActivity target = this.activity;
        // A second unbind throws, because the first one already set activity to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Drops the activity reference first, then clears every bound field so the activity no
            // longer holds the views.
            this.activity = null;
            target.noCheckInsNotice = null;
            target.noCheckInsTimestamp = null;
            target.lastUpdatedWhen = null;
            target.dataInTheCenter = null;
            target.coordinatorLayout = null;
            target.toolbar = null;
            target.parentLayout = null;
            target.infoWindow = null;
            target.resultMessage = null;
            target.participantName = null;
            target.imageInCenter = null;
            target.participantDetailsFirstAndLastName = null;
            target.participantDetailsTicketCode = null;
            target.participantDetailsTicketTypeName = null;
            target.participantDetailsOkOrErrorImage = null;
            target.printCredentials = null;
        }
    }
}
