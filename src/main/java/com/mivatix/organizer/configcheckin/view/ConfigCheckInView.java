package com.mivatix.organizer.configcheckin.view;

import com.mivatix.organizer.core.view.BaseView;
import com.mivatix.organizer.toolkit.RxBus;

/**
 * The check-in configuration screen: which ticket types are accepted at check-in, the custom form
 * download setting and the badge printer.
 */
public interface ConfigCheckInView extends BaseView {

    /**
     * Posted on the RxBus when a USB device is attached or detached, so the printer section is
     * checked again.
     */
    class OnUsbChangedEvent implements RxBus.Event {
    }
}
