/*
 * Declares the send-by-email screen's view contract and the event in which EmailValidationConsumer
 * posts each validity result on the RxBus.
 */
package com.mivatix.organizer.addparticipants.sendemail.view;

import com.mivatix.organizer.core.view.BaseView;
import com.mivatix.organizer.toolkit.RxBus;

public interface SendAddedParticipantsViaEmailView extends BaseView {

    static class EmailValidationEvent implements RxBus.Event {
        public final boolean valid;

        public EmailValidationEvent(boolean valid) {
            this.valid = valid;
        }
    }
}
