/*
 * View contract for the export dialog, plus a data-less event type for the RxBus.
 */
package com.mivatix.organizer.accesslog.accessloglist.view;

import com.mivatix.organizer.core.view.BaseView;
import com.mivatix.organizer.toolkit.RxBus;

public interface ExportAccessLogView extends BaseView {

    class ExportDialogStatus implements RxBus.Event {
    }
}
