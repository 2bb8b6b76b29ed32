/*
 * Validates a single participant form from three BehaviorSubjects that the fragment feeds with
 * each edit. A field whose subject still holds the marker counts as untouched and shows no error,
 * but also keeps the submit button disabled. The e-mail rule depends on whether the event supports
 * multi-checkin. validate enables the view's button directly and posts a SingleFormValidationEvent
 * on the RxBus, which the fragment turns into field errors.
 */
package com.mivatix.organizer.addparticipants.form.single.presenter;

import android.text.TextUtils;
import android.util.Patterns;

import com.mivatix.organizer.addparticipants.form.multiple.view.MultiFormParticipantDataView;
import com.mivatix.organizer.addparticipants.form.single.view.InsertSingleParticipantDataFragment;
import com.mivatix.organizer.addparticipants.form.single.view.InsertSingleParticipantDataView;
import com.mivatix.organizer.core.dependencies.CoreDependenciesProvider;
import com.mivatix.organizer.eventstats.data.EventStatsModel;
import com.mivatix.organizer.toolkit.log.LogsImpl;

import io.reactivex.subjects.BehaviorSubject;

import java.util.UUID;

public final class InsertSingleParticipantDataPresenter {
    // Initial value of each field subject, marks a field the user has not edited yet
    public static final String emptyMarker = UUID.randomUUID().toString();
    public final EventStatsModel eventStats;
    public final LogsImpl logs;
    /**
     * These are raw BehaviorSubjects. validate casts their values to String, so only Strings, or
     * the marker, may be pushed into them.
     */
    public final BehaviorSubject nameSubject;
    public final BehaviorSubject surnameSubject;
    public final BehaviorSubject emailSubject;

    public InsertSingleParticipantDataPresenter(final EventStatsModel eventStats) {
        nameSubject = BehaviorSubject.createDefault(emptyMarker);
        surnameSubject = BehaviorSubject.createDefault(emptyMarker);
        emailSubject = BehaviorSubject.createDefault(emptyMarker);

        logs = CoreDependenciesProvider.createLogs(getClass());
        this.eventStats = eventStats;
    }

    public final void validate(final InsertSingleParticipantDataView view) {
        final String name = (String) this.nameSubject.getValue();
        final String surname = (String) this.surnameSubject.getValue();
        final String email = (String) this.emailSubject.getValue();
        final boolean nameNotTouched = emptyMarker.equals(name);
        final boolean surnameNotTouched = emptyMarker.equals(surname);
        final boolean emailNotTouched = emptyMarker.equals(email);
        // A touched name is valid only if it is non-null and at least 2 characters after trimming.
        // For example, " a " trims to "a", which has length 1 and is invalid, while "Al" is valid.
        final boolean nameValid = nameNotTouched || !(name == null || name.trim().length() < 2);
        final boolean surnameValid = surnameNotTouched || !(surname == null || surname.trim().length() < 2);
        // An untouched e-mail counts as OK. A touched e-mail that fails Patterns.EMAIL_ADDRESS is
        // EMPTY if it is blank, otherwise INVALID.
        final MultiFormParticipantDataView.EmailValidation emailValidation = emailNotTouched ?
                MultiFormParticipantDataView.EmailValidation.OK :
                (email == null || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) ?
                        TextUtils.isEmpty(email) ?
                                MultiFormParticipantDataView.EmailValidation.EMPTY :
                                MultiFormParticipantDataView.EmailValidation.INVALID :
                        MultiFormParticipantDataView.EmailValidation.OK;
        // An empty e-mail is only accepted when the event does not require it
        final boolean allFieldsValid = !nameNotTouched
                && !surnameNotTouched
                && !(eventStats.isSupportsMultiCheckin() && emailNotTouched)
                && nameValid
                && surnameValid
                && (emailValidation == MultiFormParticipantDataView.EmailValidation.OK
                || (!eventStats.isSupportsMultiCheckin()
                && emailValidation == MultiFormParticipantDataView.EmailValidation.EMPTY));

        ((InsertSingleParticipantDataFragment) view).setButtonEnabled(allFieldsValid);

        logs.beginCall("validate");
        logs.setResult("buttonEnabled = " + allFieldsValid);
        logs.logWithLevel(3);

        // Posted after the button update so the fragment's debounced subscriber can show per-field
        // errors on its own schedule.
        final InsertSingleParticipantDataView.SingleFormValidationEvent event
                = new InsertSingleParticipantDataView.SingleFormValidationEvent(nameValid, surnameValid, emailValidation);
        CoreDependenciesProvider.createRxBus()
                .post(event);
    }
}
