package com.mivatix.organizer.accesslog.resultview;

import com.mivatix.organizer.core.view.BaseView;

/**
 * View of a screen that records scans into the selected access log and shows each result.
 */
public interface AccessLogResultPopUpBaseView extends BaseView {
}
