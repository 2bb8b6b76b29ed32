/*
 * Declares the two RxBus event types for the single-participant form: one carries the per-field
 * validation results from the presenter to the fragment, and one carries a completed form. Both
 * are immutable once constructed.
 */
package com.mivatix.organizer.addparticipants.form.single.view;

import com.mivatix.organizer.addparticipants.form.multiple.view.MultiFormParticipantDataView;
import com.mivatix.organizer.addparticipants.form.single.data.SingleFormOrderModel;
import com.mivatix.organizer.toolkit.RxBus;

public interface InsertSingleParticipantDataView {
    /**
     * The presenter posts this after each validation. The fragment subscribes to it by type and
     * shows the e-mail result.
     */
    final class SingleFormValidationEvent implements RxBus.Event {
        public final boolean nameValid;
        public final boolean surnameValid;
        public final MultiFormParticipantDataView.EmailValidation emailValidation;

        public SingleFormValidationEvent(final boolean nameValid, final boolean surnameValid,
                                        final MultiFormParticipantDataView.EmailValidation emailValidation) {
            this.nameValid = nameValid;
            this.surnameValid = surnameValid;
            this.emailValidation = emailValidation;
        }
    }

    /**
     * Builds its SingleFormOrderModel from the three strings as given, without validating them.
     * Checking the values is left to whoever posts the event.
     */
    final class OnFilledOutSingleFormEvent implements RxBus.Event {
        public final SingleFormOrderModel form;

        public OnFilledOutSingleFormEvent(final String name, final String surname,
                                          final String email) {
            this.form = new SingleFormOrderModel(name, surname, email);
        }
    }
}
