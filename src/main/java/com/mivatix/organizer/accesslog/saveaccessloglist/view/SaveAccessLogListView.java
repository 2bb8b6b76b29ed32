package com.mivatix.organizer.accesslog.saveaccessloglist.view;

import com.mivatix.organizer.core.view.BaseView;

/**
 * View for save access log list screen.
 */
public interface SaveAccessLogListView extends BaseView {

}
