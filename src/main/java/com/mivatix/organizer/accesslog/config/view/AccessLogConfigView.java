/*
 * View contract of the access-log configuration screen; adds nothing to BaseView.
 */
package com.mivatix.organizer.accesslog.config.view;

import com.mivatix.organizer.core.view.BaseView;

public interface AccessLogConfigView extends BaseView {
}
