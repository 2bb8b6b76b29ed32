/*
 * Feeds events from a multiple-participant form fragment into its presenter, by mode. Modes 0 to 2
 * take an edited name, surname or email string, push it into the matching subject, log the edit at
 * level 3 with the value as parameter, and then revalidate the form. Any other mode takes a
 * validation event and shows the field errors on the fragment.
 */
package app.callbacks;

import com.mivatix.organizer.addparticipants.form.multiple.presenter.MultiFormParticipantDataPresenter;
import com.mivatix.organizer.addparticipants.form.multiple.view.MultiFormParticipantDataFragment;
import com.mivatix.organizer.addparticipants.form.multiple.view.MultiFormParticipantDataView;
import com.mivatix.organizer.toolkit.log.LogsImpl;

import io.reactivex.functions.Consumer;

public final class MultiFormEventConsumer implements Consumer {
    public final int mode;
    public final MultiFormParticipantDataFragment fragment;

    public MultiFormEventConsumer(MultiFormParticipantDataFragment multiFormParticipantDataFragment, int i) {
        this.mode = i;
        this.fragment = multiFormParticipantDataFragment;
    }

    public final void accept(Object obj) {
        switch (this.mode) {
            case 0:
                String str = (String) obj;
                MultiFormParticipantDataPresenter multiFormParticipantDataPresenter = this.fragment.presenter;
                // The new name goes into the subject before logging and validation, so both run
                // after the subject has the latest text.
                multiFormParticipantDataPresenter.nameSubject.onNext(str);
                LogsImpl logsImpl = multiFormParticipantDataPresenter.logs;
                // Each edit is logged with the beginCall, addParameter, logWithLevel sequence used
                // throughout these callbacks, with the raw edited text as the only parameter.
                logsImpl.beginCall("onNameEdited");
                logsImpl.addParameter(str);
                logsImpl.logWithLevel(3);
                // Validation runs after every name value the stream delivers, not just once when
                // the form is submitted.
                multiFormParticipantDataPresenter.validate();
                return;
            case 1:
                String str2 = (String) obj;
                MultiFormParticipantDataPresenter multiFormParticipantDataPresenter2 = this.fragment.presenter;
                // Same steps as for the name, but the text goes into the surname subject under the
                // onSurnameEdited tag.
                multiFormParticipantDataPresenter2.surnameSubject.onNext(str2);
                LogsImpl logsImpl2 = multiFormParticipantDataPresenter2.logs;
                logsImpl2.beginCall("onSurnameEdited");
                logsImpl2.addParameter(str2);
                logsImpl2.logWithLevel(3);
                multiFormParticipantDataPresenter2.validate();
                return;
            case 2:
                String str3 = (String) obj;
                MultiFormParticipantDataPresenter multiFormParticipantDataPresenter3 = this.fragment.presenter;
                // Same steps again for email; the raw text is logged unchanged, as for the other
                // fields.
                multiFormParticipantDataPresenter3.emailSubject.onNext(str3);
                LogsImpl logsImpl3 = multiFormParticipantDataPresenter3.logs;
                logsImpl3.beginCall("onEmailEdited");
                logsImpl3.addParameter(str3);
                logsImpl3.logWithLevel(3);
                multiFormParticipantDataPresenter3.validate();
                return;
            default:
                // The default mode expects a MultiFormValidationEvent; any other item type throws
                // ClassCastException.
                MultiFormParticipantDataView.MultiFormValidationEvent multiFormParticipantDataView$MultiFormValidationEvent = (MultiFormParticipantDataView.MultiFormValidationEvent) obj;
                String str4 = MultiFormParticipantDataPresenter.placeholder;
                // Only the nameValid, documentValid and emailValidation values of the event are
                // passed to the fragment.
                this.fragment.showFieldErrors(multiFormParticipantDataView$MultiFormValidationEvent.nameValid, multiFormParticipantDataView$MultiFormValidationEvent.documentValid, multiFormParticipantDataView$MultiFormValidationEvent.emailValidation);
                return;
        }
    }
}
