/*
 * Validates one participant form page and reports the result on the RxBus. Name, surname and email
 * arrive through three BehaviorSubjects that start at a shared random placeholder, which marks a
 * field the user has not edited. validate first posts a per-field validation event for the view.
 * It then posts a fill event carrying either the complete order entry or a default entry holding
 * only the position.
 */
package com.mivatix.organizer.addparticipants.form.multiple.presenter;

import android.text.TextUtils;
import android.util.Patterns;

import com.mivatix.organizer.addparticipants.form.multiple.data.MultiFormFragmentInitModel;
import com.mivatix.organizer.addparticipants.form.multiple.data.MultiFormOrderModel;
import com.mivatix.organizer.addparticipants.form.multiple.view.MultiFormParticipantDataView;
import com.mivatix.organizer.addparticipants.form.single.data.SingleFormOrderModel;
import com.mivatix.organizer.core.dependencies.CoreDependenciesProvider;
import com.mivatix.organizer.eventstats.data.EventStatsModel;
import com.mivatix.organizer.toolkit.RxBus;
import com.mivatix.organizer.toolkit.log.LogsImpl;

import io.reactivex.subjects.BehaviorSubject;

import java.util.UUID;

public final class MultiFormParticipantDataPresenter {

  /**
   * Random per process, so no typed text matches it by chance. It is compared with equals to tell
   * an untouched field from an empty one.
   */
  public static final String placeholder = UUID.randomUUID().toString();


  public final BehaviorSubject<String> nameSubject = BehaviorSubject.createDefault(placeholder);
  public final BehaviorSubject<String> surnameSubject = BehaviorSubject.createDefault(placeholder);
  public final BehaviorSubject<String> emailSubject = BehaviorSubject.createDefault(placeholder);

  public final MultiFormFragmentInitModel initModel;
  public final int position;
  public final EventStatsModel eventStats;
  public final LogsImpl logs = CoreDependenciesProvider.createLogs(getClass());

  public MultiFormParticipantDataPresenter(EventStatsModel eventStats,
                                           MultiFormFragmentInitModel initModel, int position) {
    this.initModel = initModel;
    this.position = position;
    this.eventStats = eventStats;
  }

  public final void validate() {
    RxBus rxBus = CoreDependenciesProvider.createRxBus();

    String name = nameSubject.getValue();
    String surname = surnameSubject.getValue();
    String email = emailSubject.getValue();

    // Untouched fields count as correct, so no error shows before typing. Otherwise a value needs
    // at least two characters after trimming: " Al " passes and " A " fails.
    boolean nameCorrect = placeholder.equals(name) || (name != null && name.trim().length() >= 2);
    boolean surnameCorrect = placeholder.equals(surname) || (surname != null && surname.trim().length() >= 2);
    boolean matchesNothing = placeholder.equals(email);
    MultiFormParticipantDataView.EmailValidation emailValidation;
    // The order matters: untouched is OK, a pattern match is OK, null or empty is EMPTY, and
    // anything else is INVALID.
    if (matchesNothing) {
      emailValidation = MultiFormParticipantDataView.EmailValidation.OK;
    } else if (email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
      emailValidation = MultiFormParticipantDataView.EmailValidation.OK;
    } else if (TextUtils.isEmpty(email)) {
      emailValidation = MultiFormParticipantDataView.EmailValidation.EMPTY;
    } else {
      emailValidation = MultiFormParticipantDataView.EmailValidation.INVALID;
    }

    rxBus.post(new MultiFormParticipantDataView.MultiFormValidationEvent(
      position,
      nameCorrect,
      surnameCorrect,
      emailValidation));

    boolean allCorrect = true;

    // Readiness is stricter than the per-field flags. An untouched name or surname blocks it, and
    // with multi check-in an untouched email does too.
    if(placeholder.equals(name) || placeholder.equals(surname)) {
      allCorrect = false;
    } else if(eventStats.isSupportsMultiCheckin() && matchesNothing) {
        allCorrect = false;
    } else {
      // An empty email is accepted only without multi check-in. For example, with no multi
      // check-in, name "Ann", surname "Lee" and a cleared email, allCorrect is true.
      @SuppressWarnings("ConstantConditions") boolean checkEmailRequirements =
        (!eventStats.isSupportsMultiCheckin() && emailValidation == MultiFormParticipantDataView.EmailValidation.EMPTY)
          || emailValidation == MultiFormParticipantDataView.EmailValidation.OK;

      allCorrect = allCorrect && nameCorrect && surnameCorrect && checkEmailRequirements;
    }

    final MultiFormOrderModel model;
    if (allCorrect) {
      String sanitizedEmail;
      // The placeholder must not reach the model, so an untouched or null email becomes an empty
      // string.
      if(matchesNothing || email == null) {
        sanitizedEmail = "";
      } else {
        sanitizedEmail = email;
      }

      model = MultiFormOrderModel.builder()
              .setForm(new SingleFormOrderModel(name, surname, sanitizedEmail))
              .setPosition(position)
              .setPrice(initModel.price)
              .setTicketTypeId(initModel.ticketTypeId)
              .setTicketTypeName(initModel.ticketTypeName).build();
    } else {
      model = MultiFormOrderModel.ofPosition(position);
    }
    // Records the outcome as the string "true" or "false".
    logs.beginCall("validate");
    logs.setResult(allCorrect + "");
    logs.endCall(3);
    rxBus.post(new MultiFormParticipantDataView.OnMultiFormSeparateFillEvent(model));
  }


}
