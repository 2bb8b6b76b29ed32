/*
 * View contract for the camera login screen, adding nothing to BaseView.
 */
package com.mivatix.organizer.login.view;

import com.mivatix.organizer.core.view.BaseView;

public interface CameraLoginView extends
        BaseView {
}
