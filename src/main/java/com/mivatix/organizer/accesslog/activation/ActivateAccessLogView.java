/*
 * Adds only the Scenario enum to BaseView.
 */
package com.mivatix.organizer.accesslog.activation;

import com.mivatix.organizer.core.view.BaseView;

public interface ActivateAccessLogView extends BaseView {

    /**
     * The constant's name is what the presenter logs.
     */
    enum Scenario {
        LIST, CONFIG
    }
}
