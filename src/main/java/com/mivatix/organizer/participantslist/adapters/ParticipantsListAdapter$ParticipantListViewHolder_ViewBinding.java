/*
 * Binds each view of a participant list row to the matching field of its holder, and releases
 * those references again. The constructor looks up every view by resource id in the inflated row
 * and casts it to the declared widget type. A missing or wrongly typed view therefore fails at
 * bind time, with a message naming the field. unbind() clears the same fields and the stored
 * target, so the holder stops referencing the row's views.
 */
package com.mivatix.organizer.participantslist.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivatix.organizer.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class ParticipantsListAdapter$ParticipantListViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder that receives the views; unbind() sets it to null, which is how a repeated unbind is
   * detected.
   */
  public ParticipantsListAdapter.ParticipantListViewHolder target;

  public ParticipantsListAdapter$ParticipantListViewHolder_ViewBinding(ParticipantsListAdapter.ParticipantListViewHolder target,
      View source) {
    this.target = target;

    // Each lookup requires the id to exist under source; the quoted text is only the field
    // description used in the error raised when the view is absent or has another type.
    target.participantsListRowTitle = Utils.findRequiredViewAsType(source, R.id.participants_list_row_title, "field 'participantsListRowTitle'", TextView.class);
    target.participantsListRowSubtitle = Utils.findRequiredViewAsType(source, R.id.participants_list_row_subtitle, "field 'participantsListRowSubtitle'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
    target.checked = Utils.findRequiredViewAsType(source, R.id.participants_list_row_image_checked, "field 'checked'", ImageView.class);
    target.participantsListRowTicketcode = Utils.findRequiredViewAsType(source, R.id.participants_list_row_ticketcode, "field 'participantsListRowTicketcode'", TextView.class);
    target.mLinearLayoutButton = Utils.findRequiredViewAsType(source, R.id.participants_list_row_layout_button, "field 'mLinearLayoutButton'", LinearLayout.class);
    target.imageViewDoCheckin = Utils.findRequiredViewAsType(source, R.id.participants_list_imageview_dockechin, "field 'imageViewDoCheckin'", ImageView.class);
    target.mRelativeLayoutContentCheckIn = Utils.findRequiredViewAsType(source, R.id.participants_list_row_relativelayout, "field 'mRelativeLayoutContentCheckIn'", LinearLayout.class);
    target.materialProgressBar = Utils.findRequiredViewAsType(source, R.id.participants_list_row_progressbar, "field 'materialProgressBar'", MaterialProgressBar.class);
    target.mTextViewCheckin = Utils.findRequiredViewAsType(source, R.id.participants_list_row_textview_checkin, "field 'mTextViewCheckin'", TextView.class);
    target.mLayoutContentPrinter = Utils.findRequiredViewAsType(source, R.id.participants_list_row_printer_layout, "field 'mLayoutContentPrinter'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ParticipantsListAdapter.ParticipantListViewHolder target = this.target;
    // A second unbind throws rather than doing nothing, because the first call already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here, so a field added to one list must
    // also be added to the other.
    target.participantsListRowTitle = null;
    target.participantsListRowSubtitle = null;
    target.container = null;
    target.checked = null;
    target.participantsListRowTicketcode = null;
    target.mLinearLayoutButton = null;
    target.imageViewDoCheckin = null;
    target.mRelativeLayoutContentCheckIn = null;
    target.materialProgressBar = null;
    target.mTextViewCheckin = null;
    target.mLayoutContentPrinter = null;
  }
}
