/*
 * Receives each distinct e-mail text change from the activity, stores it in the presenter's
 * subject and enables the send button only for a real, well-formed address. The untouched
 * placeholder value keeps the button disabled.
 */
package com.mivatix.organizer.discountcode.sendemail.view;

import android.util.Patterns;

import com.mivatix.organizer.discountcode.sendemail.presenter.SendDiscountEmailPresenter;

import io.reactivex.functions.Consumer;

public final class EmailInputConsumer implements Consumer<String> {
  private final SendDiscountEmailActivity activity;

  public EmailInputConsumer(SendDiscountEmailActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void accept(String emailInput) {
    SendDiscountEmailPresenter presenter = (SendDiscountEmailPresenter) activity.presenter;
    // The value is pushed before validation, so the subject holds the latest text even when that
    // text is invalid.
    presenter.emailSubject.onNext(emailInput);
    // the untouched placeholder passes validation but never enables sending
    boolean isPlaceholder = SendDiscountEmailPresenter.placeholder.equals(emailInput);
    boolean isValidEmail = isPlaceholder
        || emailInput.trim().length() >= 5 && Patterns.EMAIL_ADDRESS.matcher(emailInput).matches();
    activity.sendButton.setEnabled(
        isValidEmail
            && !isPlaceholder);
  }
}
