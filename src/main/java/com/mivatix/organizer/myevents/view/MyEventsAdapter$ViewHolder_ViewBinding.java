/*
 * Binds the adapter's row holder to the views of one inflated row. The constructor looks up each
 * row view by id and stores it in the matching holder field, and unbind clears those fields again.
 * ButterKnife.bind(holder, row) in the adapter finds this class by the holder's class name plus
 * the ViewBinding suffix. The binding keeps the holder in target until unbind is called.
 */
package com.mivatix.organizer.myevents.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mivatix.organizer.R;

public final class MyEventsAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being bound. Unbind sets it to null, which is how a second unbind is detected.
     */
    public MyEventsAdapter.ViewHolder target;

    public MyEventsAdapter$ViewHolder_ViewBinding(MyEventsAdapter.ViewHolder target, View source) {
        this.target = target;
        // Each lookup throws, naming the quoted field, if the row lacks the id or the view there
        // has another type. The quoted text only appears in that error message.
        target.banner = Utils.findRequiredViewAsType(source, R.id.myevents_list_row_banner, "field 'banner'", SimpleDraweeView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.myevents_list_row_title, "field 'title'", TextView.class);
        target.parentInsetClickable = Utils.findRequiredViewAsType(source, R.id.myevents_list_row_parent_card_view, "field 'parentInsetClickable'", ViewGroup.class);
        // Kept as a plain View, so no type check is made for the status indicator.
        target.eventStatusIndicator = Utils.findRequiredView(source, R.id.myevents_list_row_status_indicator, "field 'eventStatusIndicator'");
        target.eventStatus = Utils.findRequiredViewAsType(source, R.id.myevents_list_row_status_label, "field 'eventStatus'", TextView.class);
        target.location = Utils.findRequiredViewAsType(source, R.id.myevents_list_row_location, "field 'location'", TextView.class);
        target.monthAcronym = Utils.findRequiredViewAsType(source, R.id.myevents_list_row_month_acronym, "field 'monthAcronym'", TextView.class);
        target.dayOfMonth = Utils.findRequiredViewAsType(source, R.id.myevents_list_row_day_of_month, "field 'dayOfMonth'", TextView.class);
        target.panelButton = Utils.findRequiredViewAsType(source, R.id.myevents_list_row_button_panel, "field 'panelButton'", Button.class);
        target.checkInButton = Utils.findRequiredViewAsType(source, R.id.myevents_list_row_button_checkin, "field 'checkInButton'", Button.class);
    }

    @Override
    public final void unbind() {
        MyEventsAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before the fields, so any later unbind hits the exception above.
        this.target = null;
        // Every bound view is nulled so the holder stops referencing the row.
        target.banner = null;
        target.title = null;
        target.parentInsetClickable = null;
        target.eventStatusIndicator = null;
        target.eventStatus = null;
        target.location = null;
        target.monthAcronym = null;
        target.dayOfMonth = null;
        target.panelButton = null;
        target.checkInButton = null;
    }
}
