/*
 * Screen for entering an email address for an order's added participants. createPresenter builds
 * the presenter from the user business object, a remote DAO and the order number in the launching
 * intent. onCreate inflates and binds the views and routes send clicks to a dispatcher. Each
 * onResume subscribes a text-change pipeline that ends in EmailValidationConsumer, which toggles
 * sendButton and posts validity. showProgress and showSendButton swap the button with a progress
 * view, and showEmailValidation sets or clears the input's error text.
 */
package com.mivatix.organizer.addparticipants.sendemail.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.callbacks.ClickDispatcher;
import app.callbacks.FunctionDispatcher;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.mivatix.organizer.R;
import com.mivatix.organizer.addparticipants.sendemail.data.SendAddedParticipantsViaEmailRemoteDaoImpl;
import com.mivatix.organizer.addparticipants.sendemail.presenter.SendAddedParticipantsViaEmailPresenter;
import com.mivatix.organizer.core.business.UserBoImpl;
import com.mivatix.organizer.core.dependencies.BusinessDependenciesProvider;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.mivatix.organizer.core.view.BaseActivity;
import com.mivatix.organizer.navigation.Navigation;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableDistinctUntilChanged;
import io.reactivex.internal.operators.observable.ObservableMap;

public final class SendAddedParticipantsViaEmailActivity extends BaseActivity<SendAddedParticipantsViaEmailPresenter, SendAddedParticipantsViaEmailView> implements SendAddedParticipantsViaEmailView {

   public static final int INITIAL_INDEX = 0;
   public final Navigation navigation = Navigation.INSTANCE;
   @BindView(R.id.toolbar) Toolbar toolbar;
   @BindView(R.id.send_added_participants_via_email_validator) TextInputLayout validatorEmail;
   @BindView(R.id.send_added_participants_via_email_input) TextInputEditText inputEmail;
   @BindView(R.id.send_added_participants_via_email_progressbar) View progressBar;
   /**
    * Package-private so that the generated binding and EmailValidationConsumer, both in this
    * package, can set and enable it.
    */
   @BindView(R.id.send_added_participants_via_email_confirm_button) TextView sendButton;

   public SendAddedParticipantsViaEmailActivity() {
   }

   @Override
   public final void onReady() {
      Navigation.handleReady(this);
   }

   @Override
   public final String getScreenName() {
      String screenName = this.getString(R.string.screen_name_send_added_participants_via_email);
      return screenName;
   }

   @Override
   public final BasePresenter createPresenter() {
      // A missing extra yields null, which is passed to the presenter unchanged.
      String orderNum = this.getIntent().getStringExtra("com.mivatix.organizer.navigation.keyOrderNum");
      UserBoImpl userBo = BusinessDependenciesProvider.getUserBo();
      SendAddedParticipantsViaEmailRemoteDaoImpl remoteDao = new SendAddedParticipantsViaEmailRemoteDaoImpl();
      BasePresenter presenter = (BasePresenter)(new SendAddedParticipantsViaEmailPresenter(userBo, remoteDao, orderNum));
      return presenter;
   }

   public final void showSendButton() {
      // 8 and 0 are View.GONE and View.VISIBLE, so only one of the button and the progress view is
      // shown and the hidden one takes no space.
      this.progressBar.setVisibility(8);
      this.sendButton.setVisibility(0);
   }

   public final void showEmailValidation(boolean isEmailValid) {
      if(isEmailValid) {
         // Passing null removes any error message previously shown under the field.
         this.validatorEmail.setError((CharSequence)null);
      } else {
         String errorMessage = this.getString(R.string.insert_participants_data_single_form_error_email);
         this.validatorEmail.setError((CharSequence)errorMessage);
      }

   }

   public final void showProgress() {
      this.sendButton.setVisibility(8);
      this.progressBar.setVisibility(0);
   }

   @Override
   public final void onDetached() {
      Navigation.handleDetached(this);
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.send_added_participants_via_email);
      // Must follow setContentView: binding looks up the inflated views and fills the @BindView
      // fields through the generated _ViewBinding class.
      ButterKnife.bind(this);
      this.setSupportActionBar(this.toolbar);
      // getSupportActionBar is non-null here because the toolbar was installed on the previous
      // line.
      this.getSupportActionBar().setTitle(R.string.screen_name_send_added_participants_via_email);
      this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      this.sendButton.setOnClickListener(new ClickDispatcher(this, 19));
   }

   @Override
   public final void onResume() {
      super.onResume();
      // skipInitialValue keeps the text already in the field from being validated on subscribe, so
      // no error appears before the user types.
      Observable textChanges = RxTextView.textChanges(this.inputEmail).skipInitialValue();
      FunctionDispatcher mapper = new FunctionDispatcher(21);
      ObservableMap mapped = new ObservableMap<>(textChanges, mapper);
      // Consecutive equal mapped values are dropped (identity key, equals comparison), so the
      // consumer runs only when the mapped value changes.
      ObservableDistinctUntilChanged validatorObservable = new ObservableDistinctUntilChanged<>(mapped, Functions.identity(), ObjectHelper.equalsPredicate());
      ((ObservableSubscribeProxy) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)).apply(validatorObservable))
            .subscribe(new EmailValidationConsumer(this));
   }

}
