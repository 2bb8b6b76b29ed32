/*
 * Declares the print status event posted on the RxBus. Its int status picks the dialog state: 0
 * downloading, 1 sending, anything else sent.
 */
package com.mivatix.organizer.dialog.view;

import com.mivatix.organizer.core.view.BaseView;
import com.mivatix.organizer.toolkit.RxBus;

public interface DialogPrintStatusView
        extends BaseView
{
    class EventDialogPrintStatusView
            implements RxBus.Event
    {
        public final int status;

        public EventDialogPrintStatusView(int status)
        { this.status = status; }
    }
}
