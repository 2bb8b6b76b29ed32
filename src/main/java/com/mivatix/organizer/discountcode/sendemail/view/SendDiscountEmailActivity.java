/*
 * Screen for sending a discount code by e-mail. In onCreate, it binds its views, toolbar and send
 * click. In createPresenter, it reads the discount from the launching intent. On each resume, it
 * subscribes to text changes in the e-mail field. The text changes are mapped, consecutive
 * duplicates are dropped, and each value goes to an EmailInputConsumer, which updates the
 * presenter's subject and the send button. The subscription is scoped by AutoDispose to the
 * activity lifecycle, so resuming again does not leave an older one active. The presenter's result
 * consumers call hideProgressBar, which swaps the progress bar and button back.
 */
package com.mivatix.organizer.discountcode.sendemail.view;

import app.callbacks.CallbackAdapter;
import app.callbacks.ClickDispatcher;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.mivatix.organizer.R;
import com.mivatix.organizer.core.dependencies.BusinessDependenciesProvider;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.mivatix.organizer.core.view.BaseActivity;
import com.mivatix.organizer.discountcode.discounts.data.DiscountModel;
import com.mivatix.organizer.discountcode.sendemail.presenter.SendDiscountEmailPresenter;
import com.mivatix.organizer.navigation.Navigation;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableDistinctUntilChanged;
import io.reactivex.internal.operators.observable.ObservableMap;

public class SendDiscountEmailActivity extends BaseActivity<SendDiscountEmailPresenter, SendDiscountEmailView> implements SendDiscountEmailView {
  public static final int DEFAULT_INDEX = 0;

  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.send_discount_via_email_validator) TextInputLayout validatorEmail;
  @BindView(R.id.send_discount_via_email_input) TextInputEditText inputEmail;
  @BindView(R.id.send_discount_via_email_progressbar) View progressBar;

  /**
   * A shared singleton used only to forward the ready and detached callbacks.
   */
  public final Navigation navigation = Navigation.INSTANCE;
  /**
   * Package-visible so EmailInputConsumer can enable or disable it directly.
   */
  @BindView(R.id.send_discount_via_email_confirm_button) TextView sendButton;

  @Override
  public final void onReady() {
    navigation.navigateOnReady(this);
  }

  @Override
  public final String getScreenName() {
    return getString(R.string.screen_name_send_discount_via_email);
  }

  @Override
  public final BasePresenter createPresenter() {
    Intent intent = getIntent();
    // The discount falls back to an empty built model when there is no intent or no discount
    // extra, so the presenter never gets null.
    DiscountModel discount
        = intent != null
        ? intent.getParcelableExtra("com.mivatix.organizer.keyDiscountModel") != null
        ? (DiscountModel) intent.getParcelableExtra("com.mivatix.organizer.keyDiscountModel")
        : DiscountModel.builder().build()
        : DiscountModel.builder().build();

    return new SendDiscountEmailPresenter(
        BusinessDependenciesProvider.createUserBo(),
        BusinessDependenciesProvider.createDiscountBo(),
        discount);
  }

  /**
   * Reverses showProgressBar, making the button visible again after a send finishes.
   */
  public final void hideProgressBar() {
    progressBar.setVisibility(View.GONE);
    sendButton.setVisibility(View.VISIBLE);
  }

  @Override
  public final void onDetached() {
    navigation.navigateOnDetached(this);
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.send_discount_email_activity);
    // Binding must follow setContentView so the layout's views exist, and must come before the
    // toolbar and button are used below.
    ButterKnife.bind(this);
    setSupportActionBar(toolbar);
    getSupportActionBar().setTitle(R.string.screen_name_send_discount_via_email);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    // Clicks are routed through a ClickDispatcher built with this activity and code 20.
    sendButton.setOnClickListener(new ClickDispatcher(this, 20));
  }

  @Override
  public final void onResume() {
    super.onResume();
    // skipInitialValue stops the field's current text from being emitted on subscribe, so only
    // real edits reach the consumer.
    Observable textChangeEvents = RxTextView.textChanges(inputEmail).skipInitialValue();
    // Each text change passes through CallbackAdapter(21) before reaching EmailInputConsumer,
    // which takes the result as a String.
    ObservableMap emailInputs = new ObservableMap<>(textChangeEvents, new CallbackAdapter(21));
    // Equal consecutive values are dropped, so "ab" followed by another "ab" is validated once.
    ObservableDistinctUntilChanged emailInputObservable = new ObservableDistinctUntilChanged<>(emailInputs, Functions.identity(), ObjectHelper.equalsPredicate());
    ((ObservableSubscribeProxy) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)).apply(emailInputObservable))
        .subscribe(new EmailInputConsumer(this));
  }

  public final void showEmailValidationError(boolean isValidEmail) {
    if (isValidEmail) {
      // Passing null clears any error shown earlier.
      validatorEmail.setError(null);
    } else
      validatorEmail.setError(getString(R.string.insert_participants_data_single_form_error_email));
  }

  /**
   * Hides the button while a send is in progress so it cannot be pressed again until
   * hideProgressBar runs.
   */
  public final void showProgressBar() {
    sendButton.setVisibility(View.GONE);
    progressBar.setVisibility(View.VISIBLE);
  }
}
