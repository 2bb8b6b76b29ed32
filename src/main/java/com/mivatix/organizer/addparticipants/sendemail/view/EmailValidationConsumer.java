/*
 * Validates each email text that the activity's text-change stream emits. It pushes the text into
 * the presenter's email subject, logs it, decides whether the text is valid, enables or disables
 * the send button, and posts the result on the RxBus. It reads the activity's presenter and
 * sendButton directly, so it may only run after the views are bound and the presenter exists.
 */
package com.mivatix.organizer.addparticipants.sendemail.view;

import android.util.Patterns;

import com.mivatix.organizer.addparticipants.sendemail.presenter.SendAddedParticipantsViaEmailPresenter;
import com.mivatix.organizer.core.dependencies.CoreDependenciesProvider;
import com.mivatix.organizer.toolkit.log.LogsImpl;

import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

public final class EmailValidationConsumer implements Consumer<String> {
   public final SendAddedParticipantsViaEmailActivity activity;

   public EmailValidationConsumer(SendAddedParticipantsViaEmailActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void accept(String input) {
      SendAddedParticipantsViaEmailActivity activity = this.activity;
      boolean buttonEnabled = false;
      SendAddedParticipantsViaEmailPresenter presenter = (SendAddedParticipantsViaEmailPresenter)activity.presenter;
      BehaviorSubject subject = presenter.emailSubject;
      subject.onNext(input);
      LogsImpl logger = presenter.logger;
      logger.method("onEmailEdited");
      logger.param(input);
      logger.log(3);
      // Reads back the value just pushed, since a BehaviorSubject's getValue returns its latest
      // item.
      String email = (String)subject.getValue();
      // The preset value counts as valid but keeps the send button disabled
      boolean isPreset = SendAddedParticipantsViaEmailPresenter.placeholder.equals(email);
      boolean blank = !isPreset && (email.trim().length() < 5 || !Patterns.EMAIL_ADDRESS.matcher(email).matches());
      boolean isEmailValid = !blank;
      if(!isPreset) {
         buttonEnabled = isEmailValid;
      }

      activity.sendButton.setEnabled(buttonEnabled);
      logger.method("validate");
      logger.message("buttonEnabled = " + buttonEnabled);
      logger.log(3);
      // For the preset value, the event reports valid even though the button stays disabled.
      SendAddedParticipantsViaEmailView.EmailValidationEvent event = new SendAddedParticipantsViaEmailView.EmailValidationEvent(isEmailValid);
      CoreDependenciesProvider.rxBus().post(event);
   }
}
