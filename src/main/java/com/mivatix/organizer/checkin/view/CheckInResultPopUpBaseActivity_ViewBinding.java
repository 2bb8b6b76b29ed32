/*
 * Connects the views of a check-in result pop-up layout to the fields of a
 * CheckInResultPopUpBaseActivity, and later disconnects them. The constructor looks up each view
 * by resource id under the given root and assigns it to the matching activity field. unbind clears
 * those same fields and the stored target so the views are no longer referenced. The constructor
 * must run before any of the fields are read, and unbind may be called only once per instance.
 */
package com.mivatix.organizer.checkin.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mivatix.organizer.R;

/**
 * Implements ButterKnife's Unbinder, so whoever holds this object can release every binding
 * through one unbind call.
 */
public class CheckInResultPopUpBaseActivity_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind can reach the fields. Once unbind resets it to null, the bindings count as
   * cleared.
   */
  public CheckInResultPopUpBaseActivity target;

  /**
   * source is the root that is searched. Every lookup is made under it, so an id outside that view
   * tree leaves its field null.
   */
  public CheckInResultPopUpBaseActivity_ViewBinding(CheckInResultPopUpBaseActivity target, View source) {
    this.target = target;

    // Optional lookups return null when the id is absent from the inflated layout instead of
    // throwing. This lets one binding serve layouts that contain only some of these views, which
    // is why CheckInResultPopUpHider checks fields for null before using them. A view that has the
    // id but is of an incompatible class raises an exception, named by the quoted field
    // description.
    target.resultImage = Utils.findOptionalViewAsType(source, R.id.barcodescan_activity_center_result_icon, "field 'resultImage'", ImageView.class);
    target.bigBoldMessage = Utils.findOptionalViewAsType(source, R.id.barcodescan_activity_center_big_text, "field 'bigBoldMessage'", TextView.class);
    target.participantName = Utils.findOptionalViewAsType(source, R.id.barcodescan_activity_centered_participant_name, "field 'participantName'", TextView.class);
    target.resultLayout = Utils.findOptionalViewAsType(source, R.id.barcodescan_activity_center_result_parent_layout, "field 'resultLayout'", ViewGroup.class);
    // Bound with a plain findViewById and no cast, so any View subclass is accepted here, and a
    // missing id also leaves the field null.
    target.blurCurtain = source.findViewById(R.id.barcodescan_activity_over_surface_curtain);
    target.bottomTicketDetailsBar = Utils.findOptionalViewAsType(source, R.id.barcodescan_activity_participant_details_info_window, "field 'bottomTicketDetailsBar'", ViewGroup.class);
    target.participantDetailsFirstAndLastName = Utils.findOptionalViewAsType(source, R.id.barcodescan_activity_participant_details_first_and_last_name, "field 'participantDetailsFirstAndLastName'", TextView.class);
    target.participantDetailsTicketCode = Utils.findOptionalViewAsType(source, R.id.barcodescan_activity_participant_details_ticket_code, "field 'participantDetailsTicketCode'", TextView.class);
    target.participantDetailsTicketTypeName = Utils.findOptionalViewAsType(source, R.id.barcodescan_activity_participant_details_ticket_type_name, "field 'participantDetailsTicketTypeName'", TextView.class);
    target.participantDetailsOkOrErrorImage = Utils.findOptionalViewAsType(source, R.id.barcodescan_activity_participant_details_info_ok_or_error_image, "field 'participantDetailsOkOrErrorImage'", ImageView.class);
    target.barcodescanActivityTextviewMensagemAjuda = Utils.findOptionalViewAsType(source, R.id.barcodescan_activity_textview_mensagem_ajuda, "field 'barcodescanActivityTextviewMensagemAjuda'", TextView.class);
    target.barcodescanActivityTextviewDateReadQrcode = Utils.findOptionalViewAsType(source, R.id.barcodescan_activity_textview_date_read_qrcode, "field 'barcodescanActivityTextviewDateReadQrcode'", TextView.class);
    // The lookup casts to AppCompatImageView, so the layout element with this id must be that
    // class or a subclass of it.
    target.barcodescanActivityImageViewReadTimestamp = Utils.findOptionalViewAsType(source, R.id.barcodescan_activity_textview_date_image, "field 'barcodescanActivityImageViewReadTimestamp'", AppCompatImageView.class);
    target.barcodescanActivityTextviewCardDescName = Utils.findOptionalViewAsType(source, R.id.barcodescan_activity_textview_card_desc_name, "field 'barcodescanActivityTextviewCardDescName'", TextView.class);
    target.barcodescanActivityTextviewCardDescTicketType = Utils.findOptionalViewAsType(source, R.id.barcodescan_activity_textview_card_desc_ingress_type, "field 'barcodescanActivityTextviewCardDescTicketType'", TextView.class);
    target.barcodescanActivityTextviewCardDescTicketCode = Utils.findOptionalViewAsType(source, R.id.barcodescan_activity_textview_card_desc_ingress_code, "field 'barcodescanActivityTextviewCardDescTicketCode'", TextView.class);
    target.barcodescanActivityLayoutDescription = Utils.findOptionalViewAsType(source, R.id.barcodescan_activity_layout_description, "field 'barcodescanActivityLayoutDescription'", LinearLayout.class);
    target.barcodescanActivityTextviewCardDescImageCheckin = Utils.findOptionalViewAsType(source, R.id.barcodescan_activity_textview_card_desc_image_checkin, "field 'barcodescanActivityTextviewCardDescImageCheckin'", AppCompatImageView.class);
    target.barcodescanActivityRelativelayoutCardDescription = Utils.findOptionalViewAsType(source, R.id.barcodescan_activity_relativelayout_card_description, "field 'barcodescanActivityRelativelayoutCardDescription'", RelativeLayout.class);
    target.barcodescan_activity_textview_card_desc_Ticket_message = Utils.findOptionalViewAsType(source, R.id.barcodescan_activity_textview_card_desc_ingress_message, "field 'barcodescan_activity_textview_card_desc_Ticket_message'", TextView.class);
    target.textViewPrintedTime = Utils.findOptionalViewAsType(source, R.id.barcodescan_activity_textview_time, "field 'textViewPrintedTime'", TextView.class);
    // Likewise, the element with this id must be a FloatingActionButton for the cast to succeed.
    target.floatingActionButtonPrint = Utils.findOptionalViewAsType(source, R.id.barcodescan_activity_textview_card_image_print, "field 'floatingActionButtonPrint'", FloatingActionButton.class);
    target.ll_checkin_log = Utils.findOptionalViewAsType(source, R.id.ll_checkin_log, "field 'll_checkin_log'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copies the target into a local first, so the fields can still be nulled after this.target
    // has been reset.
    CheckInResultPopUpBaseActivity target = this.target;
    // A second call throws instead of passing silently, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each reference lets the view tree be collected while the activity still lives.
    // Reads of these fields after unbind yield null, so later code must check them or avoid them.
    target.resultImage = null;
    target.bigBoldMessage = null;
    target.participantName = null;
    target.resultLayout = null;
    target.blurCurtain = null;
    target.bottomTicketDetailsBar = null;
    target.participantDetailsFirstAndLastName = null;
    target.participantDetailsTicketCode = null;
    target.participantDetailsTicketTypeName = null;
    target.participantDetailsOkOrErrorImage = null;
    target.barcodescanActivityTextviewMensagemAjuda = null;
    target.barcodescanActivityTextviewDateReadQrcode = null;
    target.barcodescanActivityImageViewReadTimestamp = null;
    target.barcodescanActivityTextviewCardDescName = null;
    target.barcodescanActivityTextviewCardDescTicketType = null;
    target.barcodescanActivityTextviewCardDescTicketCode = null;
    target.barcodescanActivityLayoutDescription = null;
    target.barcodescanActivityTextviewCardDescImageCheckin = null;
    target.barcodescanActivityRelativelayoutCardDescription = null;
    target.barcodescan_activity_textview_card_desc_Ticket_message = null;
    target.textViewPrintedTime = null;
    target.floatingActionButtonPrint = null;
    target.ll_checkin_log = null;
  }
}
