/*
 * Binds the views of the camera access-log screen into the activity's fields and wires the flash
 * button to the activity's click handler. Any required view that is missing or of the wrong type
 * makes binding fail at once. unbind reverses this and may run only once. It clears every bound
 * field so the activity no longer holds views, and it removes the flash listener. The flash button
 * is also kept in its own field, so unbind can still reach it after the activity's field is
 * cleared.
 */
package com.mivatix.organizer.accesslog.camera.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivatix.organizer.R;
import com.mivatix.organizer.barcodescan.view.PointsOverlayView;
import com.mivatix.organizer.barcodescan.view.widget.QRCodeReaderView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class CameraAccessLogActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  public CameraAccessLogActivity target;

  /**
   * The flash toggle as a plain View, kept only so unbind can remove its click listener.
   */
  public View flashToggleView;

  public CameraAccessLogActivity_ViewBinding(final CameraAccessLogActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has another type, and
    // the message names the field given as the third argument. A layout change therefore shows up
    // when the screen opens rather than later.
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.decoderView = Utils.findRequiredViewAsType(source, R.id.qrdecoderview, "field 'decoderView'", QRCodeReaderView.class);
    target.mPointsOverlayView = Utils.findRequiredViewAsType(source, R.id.access_log_camera_points_overlay_view, "field 'mPointsOverlayView'", PointsOverlayView.class);
    // The flash button is first looked up as a plain View so the same view can take both the field
    // and the click listener; castView then checks that it is an ImageButton.
    view = Utils.findRequiredView(source, R.id.access_log_camera_image_button_flash_toggle, "field 'flashToggle' and method 'onFlashlightButtonClick'");
    target.flashToggle = Utils.castView(view, R.id.access_log_camera_image_button_flash_toggle, "field 'flashToggle'", ImageButton.class);
    flashToggleView = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a quick double
    // tap reaches onFlashlightButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFlashlightButtonClick();
      }
    });
    target.timeAndDate = Utils.findRequiredViewAsType(source, R.id.access_log_camera_read_time, "field 'timeAndDate'", TextView.class);
    target.materialProgressBarOnReadQrCode = Utils.findRequiredViewAsType(source, R.id.access_log_camera_progress_circle, "field 'materialProgressBarOnReadQrCode'", MaterialProgressBar.class);
    target.mTextViewQrCode = Utils.findRequiredViewAsType(source, R.id.access_log_camera_textview_qrcode, "field 'mTextViewQrCode'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.barcodeActivityTextViewCardDescImage = Utils.findRequiredViewAsType(source, R.id.access_log_camera_textview_card_desc_image_ok, "field 'barcodeActivityTextViewCardDescImage'", AppCompatImageView.class);
    target.barcodeActivityBigTextViewCardDescTicketMessage = Utils.findRequiredViewAsType(source, R.id.access_log_camera_textview_card_desc_big_message, "field 'barcodeActivityBigTextViewCardDescTicketMessage'", TextView.class);
    target.barcodeActivityTextViewCardDescName = Utils.findRequiredViewAsType(source, R.id.access_log_camera_textview_card_desc_name, "field 'barcodeActivityTextViewCardDescName'", TextView.class);
    target.barcodeActivityTextViewCardDescTicketType = Utils.findRequiredViewAsType(source, R.id.access_log_camera_textview_card_desc_ticket_type, "field 'barcodeActivityTextViewCardDescTicketType'", TextView.class);
    target.timestamp = Utils.findRequiredViewAsType(source, R.id.access_log_camera_textview_card_desc_timestamp, "field 'timestamp'", TextView.class);
    target.barcodeActivityTextViewBeginnerGuideMessage = Utils.findRequiredViewAsType(source, R.id.access_log_camera_textview_mensagem_ajuda, "field 'barcodeActivityTextViewBeginnerGuideMessage'", TextView.class);
    target.barcodeActivityBottomDescriptionBarContainer = Utils.findRequiredViewAsType(source, R.id.access_log_camera_entire_bottom_instructions_bar, "field 'barcodeActivityBottomDescriptionBarContainer'", RelativeLayout.class);
    target.barcodeActivityBottomDescriptionBar = Utils.findRequiredViewAsType(source, R.id.access_log_camera_bottom_description_bar, "field 'barcodeActivityBottomDescriptionBar'", ViewGroup.class);
    target.barcodeActivityLayoutTextualDescription = Utils.findRequiredViewAsType(source, R.id.access_log_camera_layout_textual_description, "field 'barcodeActivityLayoutTextualDescription'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CameraAccessLogActivity target = this.target;
    // A second unbind is treated as a programming error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding itself stops holding the activity.
    this.target = null;

    target.coordinatorLayout = null;
    target.decoderView = null;
    target.mPointsOverlayView = null;
    target.flashToggle = null;
    target.timeAndDate = null;
    target.materialProgressBarOnReadQrCode = null;
    target.mTextViewQrCode = null;
    target.toolbar = null;
    target.barcodeActivityTextViewCardDescImage = null;
    target.barcodeActivityBigTextViewCardDescTicketMessage = null;
    target.barcodeActivityTextViewCardDescName = null;
    target.barcodeActivityTextViewCardDescTicketType = null;
    target.timestamp = null;
    target.barcodeActivityTextViewBeginnerGuideMessage = null;
    target.barcodeActivityBottomDescriptionBarContainer = null;
    target.barcodeActivityBottomDescriptionBar = null;
    target.barcodeActivityLayoutTextualDescription = null;

    // The anonymous listener captured the activity (target), so removing it drops the view's hold
    // on the activity.
    flashToggleView.setOnClickListener(null);
    flashToggleView = null;
  }
}
