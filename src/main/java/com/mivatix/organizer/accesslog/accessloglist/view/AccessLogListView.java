package com.mivatix.organizer.accesslog.accessloglist.view;

import com.mivatix.organizer.core.view.BaseView;

/**
 * Contract for the access-log list screen: the base view plus a finish() method.
 */
public interface AccessLogListView extends BaseView {

    void finish();
}
