/*
 * Connects BarCodeScanFastActivity to its layout. The constructor first lets the base binding fill
 * the pop-up fields, then looks up each required view by id, stores it in the activity's field and
 * attaches debounced click listeners that call three activity methods. The three clicked views are
 * also kept here, so unbind can detach their listeners later. unbind undoes all of this exactly
 * once, clearing this class's fields before it hands over to the base class.
 */
package com.mivatix.organizer.barcodescan.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivatix.organizer.R;
import com.mivatix.organizer.barcodescan.view.widget.QRCodeReaderView;
import com.mivatix.organizer.checkin.view.CheckInResultPopUpBaseActivity_ViewBinding;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Binds BarCodeScanFastActivity's views and its three click methods on top of the pop-up views
 * bound by the base class's binding.
 */
public class BarCodeScanFastActivity_ViewBinding extends CheckInResultPopUpBaseActivity_ViewBinding {
    /**
     * The bound activity. It is null after unbind, which is how a second unbind call is detected.
     */
    public BarCodeScanFastActivity activity;

    /**
     * Views that carry click listeners. They are held only so that unbind can remove those
     * listeners.
     */
    public View seeParticipantsView;
    public View flashToggleView;
    public View ticketCodeView;

    public BarCodeScanFastActivity_ViewBinding(final BarCodeScanFastActivity target, View source) {
        // The base binding runs first, so the shared pop-up views are bound before the
        // scan-specific ones.
        super(target, source);
        activity = target;

        View view;
        // Each required lookup throws if the id is missing or the view has another type, so a
        // layout change fails at bind time instead of leaving a null field to be hit later.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.barcodescan_activity_toolbar, "field 'toolbar'", Toolbar.class);
        target.mPointsOverlayView = Utils.findRequiredViewAsType(source, R.id.barcodescan_activity_pointsOverlayView, "field 'mPointsOverlayView'", PointsOverlayView.class);
        // This view is both the buttonSeeParticipants field and a click target, so it is found
        // once as a plain View and then cast to Button.
        view = Utils.findRequiredView(source, R.id.barcodescan_activity_button_open_participants_list, "field 'buttonSeeParticipants' and method 'seeParticipantsList'");
        target.buttonSeeParticipants = Utils.castView(view, R.id.barcodescan_activity_button_open_participants_list, "field 'buttonSeeParticipants'", Button.class);
        seeParticipantsView = view;
        // The debouncing listener ignores repeated clicks in quick succession, so a double tap
        // does not call seeParticipantsList twice at once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.seeParticipantsList();
            }
        });
        target.mTextViewQrCode = Utils.findRequiredViewAsType(source, R.id.barcodescan_activity_textview_qrcode, "field 'mTextViewQrCode'", TextView.class);
        target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.barcodescan_activity_coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
        target.linearLayoutPrinterHistory = Utils.findRequiredViewAsType(source, R.id.barcodescan_activity_linearlayout_printer_history, "field 'linearLayoutPrinterHistory'", LinearLayout.class);
        target.decoderView = Utils.findRequiredViewAsType(source, R.id.qrdecoderview, "field 'decoderView'", QRCodeReaderView.class);
        target.bottomInstructions = Utils.findRequiredViewAsType(source, R.id.barcodescan_activity_bottom_instructions_bar, "field 'bottomInstructions'", ViewGroup.class);
        target.materialProgressBarOnReadQrCode = Utils.findRequiredViewAsType(source, R.id.barcodescan_activity_progress_circle, "field 'materialProgressBarOnReadQrCode'", MaterialProgressBar.class);
        view = Utils.findRequiredView(source, R.id.barcodescan_activity_image_button_flash_toggle, "field 'flashToggle' and method 'onFlashlightButtonClick'");
        target.flashToggle = Utils.castView(view, R.id.barcodescan_activity_image_button_flash_toggle, "field 'flashToggle'", ImageButton.class);
        flashToggleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFlashlightButtonClick();
            }
        });
        // The ticket-code button has no activity field; only its click is bound, and
        // ticketCodeView keeps the view for unbind.
        view = Utils.findRequiredView(source, R.id.barcodescan_activity_button_ticket_code, "method 'onUserWantsToTypeTicketCodeIn'");
        ticketCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUserWantsToTypeTicketCodeIn();
            }
        });
    }

    @Override
    public void unbind() {
        BarCodeScanFastActivity target = activity;
        // A second unbind finds activity already null and throws, instead of working on fields
        // that were already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        activity = null;
        target.toolbar = null;
        target.mPointsOverlayView = null;
        target.buttonSeeParticipants = null;
        target.mTextViewQrCode = null;
        target.coordinatorLayout = null;
        target.linearLayoutPrinterHistory = null;
        target.decoderView = null;
        target.bottomInstructions = null;
        target.materialProgressBarOnReadQrCode = null;
        target.flashToggle = null;

        // The listeners must be removed because each anonymous listener captures target; left in
        // place, they would keep the activity reachable from its views.
        seeParticipantsView.setOnClickListener(null);
        seeParticipantsView = null;
        flashToggleView.setOnClickListener(null);
        flashToggleView = null;
        ticketCodeView.setOnClickListener(null);
        ticketCodeView = null;
        // The base class clears its own pop-up fields last, which reverses the order the
        // constructor used.
        super.unbind();
    }
}
