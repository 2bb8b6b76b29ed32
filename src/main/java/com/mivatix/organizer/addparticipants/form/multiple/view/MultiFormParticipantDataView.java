/*
 * Defines two immutable event types posted through RxBus. One carries a MultiFormOrderModel. The
 * other reports, for the entry at a given index, whether its name and document are valid and which
 * of three email outcomes applies.
 */
package com.mivatix.organizer.addparticipants.form.multiple.view;

import com.mivatix.organizer.addparticipants.form.multiple.data.MultiFormOrderModel;
import com.mivatix.organizer.toolkit.RxBus;

public interface MultiFormParticipantDataView {
    public static final class OnMultiFormSeparateFillEvent implements RxBus.Event {
        public final MultiFormOrderModel orderModel;

        public OnMultiFormSeparateFillEvent(MultiFormOrderModel orderModel) {
            this.orderModel = orderModel;
        }

    }

    public static final class MultiFormValidationEvent implements RxBus.Event {
        /**
         * Position of the validated entry; the constructor accepts any int and checks no range.
         */
        public final int index;
        public final boolean nameValid;
        public final boolean documentValid;
        public final EmailValidation emailValidation;

        public MultiFormValidationEvent(int index, boolean nameValid, boolean documentValid,
                                        EmailValidation emailValidation) {
            this.index = index;
            this.nameValid = nameValid;
            this.documentValid = documentValid;
            this.emailValidation = emailValidation;
        }
    }

    /**
     * Three states, so that an empty email field can be told apart from a malformed one.
     */
    enum EmailValidation {
        EMPTY,
        INVALID,
        OK
    }
}
