/*
 * Consumer that feeds a single-participant form's edits to the fragment's presenter and shows
 * validation results back on the fragment. Modes 0, 1 and 2 handle edited name, surname and email
 * text. Each pushes the text into the matching presenter subject, logs it at level 3 under its
 * edit tag and asks the presenter to validate against the fragment. Any other mode takes a
 * validation event and passes its name, surname and email results to the fragment. The fragment's
 * presenter must be set before any event arrives.
 */
package app.callbacks;

import com.mivatix.organizer.addparticipants.form.single.presenter.InsertSingleParticipantDataPresenter;
import com.mivatix.organizer.addparticipants.form.single.view.InsertSingleParticipantDataFragment;
import com.mivatix.organizer.addparticipants.form.single.view.InsertSingleParticipantDataView;

import io.reactivex.functions.Consumer;

public final class SingleParticipantFieldListener implements Consumer {
    public final int mode;
    public final InsertSingleParticipantDataFragment fragment;

    public SingleParticipantFieldListener(InsertSingleParticipantDataFragment insertSingleParticipantDataFragment, int i) {
        this.mode = i;
        this.fragment = insertSingleParticipantDataFragment;
    }

    @Override
    public final void accept(Object obj) {
        InsertSingleParticipantDataFragment insertSingleParticipantDataFragment = this.fragment;
        switch (this.mode) {
            case 0:
                String str = (String) obj;
                InsertSingleParticipantDataPresenter insertSingleParticipantDataPresenter = insertSingleParticipantDataFragment.presenter;
                // The subject gets the new value before validate runs, so any validation that
                // reads the subjects sees this edit.
                insertSingleParticipantDataPresenter.nameSubject.onNext(str);
                StaticHelpers.logMessage(insertSingleParticipantDataPresenter.logs, "onNameEdited", str, 3);
                insertSingleParticipantDataPresenter.validate(insertSingleParticipantDataFragment);
                return;
            case 1:
                String str2 = (String) obj;
                InsertSingleParticipantDataPresenter insertSingleParticipantDataPresenter2 = insertSingleParticipantDataFragment.presenter;
                insertSingleParticipantDataPresenter2.surnameSubject.onNext(str2);
                StaticHelpers.logMessage(insertSingleParticipantDataPresenter2.logs, "onSurnameEdited", str2, 3);
                insertSingleParticipantDataPresenter2.validate(insertSingleParticipantDataFragment);
                return;
            case 2:
                String str3 = (String) obj;
                InsertSingleParticipantDataPresenter insertSingleParticipantDataPresenter3 = insertSingleParticipantDataFragment.presenter;
                insertSingleParticipantDataPresenter3.emailSubject.onNext(str3);
                StaticHelpers.logMessage(insertSingleParticipantDataPresenter3.logs, "onEmailEdited", str3, 3);
                insertSingleParticipantDataPresenter3.validate(insertSingleParticipantDataFragment);
                return;
            default:
                // Validation events arrive only in the default mode, so a listener for them must
                // be built with a mode other than 0, 1 or 2.
                InsertSingleParticipantDataView.SingleFormValidationEvent singleFormValidationEvent = (InsertSingleParticipantDataView.SingleFormValidationEvent) obj;
                String str4 = InsertSingleParticipantDataPresenter.emptyMarker;
                insertSingleParticipantDataFragment.showValidation(singleFormValidationEvent.nameValid, singleFormValidationEvent.surnameValid, singleFormValidationEvent.emailValidation);
                return;
        }
    }
}
