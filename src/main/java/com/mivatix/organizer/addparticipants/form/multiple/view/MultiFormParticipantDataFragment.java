/*
 * Shows one participant's name, surname and email form within a multi-participant flow and
 * connects it to a MultiFormParticipantDataPresenter. Arguments read in onCreate supply the event
 * stats, the ticket type data and a zero-based position. onCreateView binds the views, sets the
 * email hint and heading, and creates the presenter. onResume subscribes to the three text fields
 * and to validation events from the RxBus, with each subscription ended by the lifecycle.
 * showFieldErrors turns a validation result into error texts on the three input layouts, and its
 * email rule depends on whether the event supports multi check-in.
 */
package com.mivatix.organizer.addparticipants.form.multiple.view;

import app.callbacks.CallbackAdapter;
import app.callbacks.MultiEventListener;
import app.callbacks.MultiFormEventConsumer;
import app.callbacks.PlatformHelper;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.mivatix.organizer.R;
import com.mivatix.organizer.addparticipants.form.multiple.data.MultiFormFragmentInitModel;
import com.mivatix.organizer.addparticipants.form.multiple.presenter.MultiFormParticipantDataPresenter;
import com.mivatix.organizer.core.dependencies.CoreDependenciesProvider;
import com.mivatix.organizer.core.view.BaseFragment;
import com.mivatix.organizer.eventstats.data.EventStatsModel;
import com.mivatix.organizer.toolkit.RxBus;
import com.mivatix.organizer.toolkit.log.Logs;
import com.mivatix.organizer.toolkit.log.LogsImpl;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.FlowableSubscribeProxy;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableDistinctUntilChanged;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public final class MultiFormParticipantDataFragment extends BaseFragment {

  @BindView(R.id.multi_form_insert_participant_data_heading)
  TextView heading;

  @BindView(R.id.multi_form_insert_participant_data_ticket_name)
  TextView ticketText;

  @BindView(R.id.list_item_form_email_validator)
  TextInputLayout validatorEmail;
  @BindView(R.id.list_item_form_input_email)
  TextInputEditText inputEmail;

  @BindView(R.id.list_item_form_name_validator)
  TextInputLayout validatorName;
  @BindView(R.id.list_item_form_input_name)
  TextInputEditText inputName;

  @BindView(R.id.list_item_form_surname_validator)
  TextInputLayout validatorSurname;
  @BindView(R.id.list_item_form_input_surname)
  TextInputEditText inputSurname;

  @BindView(R.id.coordinator)
  CoordinatorLayout coordinatorLayout;

  public MultiFormFragmentInitModel initModel;
  public MultiFormParticipantDataPresenter presenter;
  public EventStatsModel eventStats;
  public int position;
  /**
   * Kept from ButterKnife.bind so that onDestroyView can clear the bound view fields.
   */
  public Unbinder unbinder;
  public final LogsImpl logs = CoreDependenciesProvider.createLogs(getClass());


  @Override
  public final Logs.ForClass getLogger() {
    return logs;
  }

  /**
   * Passing null to setError clears a layout's error, so each field either shows its message or
   * loses an old one.
   */
  public final void showFieldErrors(boolean nameCorrect, boolean surnameCorrect, MultiFormParticipantDataView.EmailValidation emailValidation) {

    switch (emailValidation) {
      case EMPTY:
        // With multi check-in, an empty email gets the required-field error and breaks out.
        // Without it, the case falls through to OK and clears the error.
        if (eventStats.isSupportsMultiCheckin()) {
          //if we support multicheckin then email is required
          //otherwise it can be omitted
          validatorEmail.setError(getString(R.string.insert_participants_data_form_error_email));
          break;
        }
      case OK:
        validatorEmail.setError(null);
        break;
      case INVALID:
        validatorEmail.setError(getString(R.string.insert_participants_data_single_form_error_email));
        break;
      default:
        // Reached only by a value not handled above. It is reported, not thrown, so the name and
        // surname errors below still update.
        CoreDependenciesProvider.createBugReporter(MultiFormParticipantDataFragment.class)
                .report("onFieldsValidated", new Throwable("default block is empty"));
    }

    if (nameCorrect) {
      validatorName.setError(null);
    } else {
      validatorName.setError(getString(R.string.insert_participants_data_form_error_name));
    }

    if (surnameCorrect) {
      validatorSurname.setError(null);
    } else {
      validatorSurname.setError(getString(R.string.insert_participants_data_form_error_surname));
    }
  }


  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without arguments these fields keep null and zero. onCreateView reads eventStats and
    // initModel without a null check, so the arguments must carry both.
    Bundle bundle = getArguments();
    if (bundle != null) {
      eventStats = bundle.getParcelable("com.mivatix.organizer.addparticipants.form.multiple.view.KEY_EVENT_MODEL");
      initModel = bundle.getParcelable("com.mivatix.organizer.addparticipants.form.multiple.view.KEY_INIT_MODEL");
      position = bundle.getInt("com.mivatix.organizer.addparticipants.form.multiple.view.KEY_POSITION");
    }
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    View view = inflater.inflate(R.layout.multi_form_participant_data_fragment, container, false);

    unbinder = ButterKnife.bind(this, view);

    // The hint marks email as required or optional, matching the rule in showFieldErrors and the
    // presenter.
    if (eventStats.isSupportsMultiCheckin()) {
      validatorEmail.setHint(getString(R.string.email_hint_obligatory));
    } else {
      final Spanned hint;
      // From API 24 the HTML string goes through PlatformHelper; older releases use the
      // single-argument Html.fromHtml.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        hint = PlatformHelper.fromHtml(getString(R.string.email_optional));
      } else {
        hint = Html.fromHtml(getString(R.string.email_optional));
      }
      validatorEmail.setHint(hint);
    }
    // Position is zero-based, so the first page shows 1.
    heading.setText(getString(R.string.insert_participants_data_form_heading, position + 1));
    ticketText.setText(initModel.ticketTypeName);
    inputName.requestFocus();
    // Created once the views exist. onResume reads this field, so it depends on onCreateView
    // having run first.
    presenter = new MultiFormParticipantDataPresenter(eventStats, initModel, position);
    return view;
  }

  @Override
  public final void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  @Override
  public final void onResume() {
    super.onResume();

    MultiFormParticipantDataPresenter presenter = this.presenter;
    MultiFormEventConsumer eventConsumer = new MultiFormEventConsumer(this, 3);

    // AutoDispose's lifecycle scope ends subscriptions made in onResume at the matching onPause,
    // so each resume builds a fresh set without stacking duplicates.
    final RxBus rxBus = CoreDependenciesProvider.createRxBus();

   // Validation events pass a filter built with this page's presenter before timing and threading
   // are applied.
   Flowable multiFormValidationEventFlowable  = rxBus.ofType(MultiFormParticipantDataView.MultiFormValidationEvent.class);
   multiFormValidationEventFlowable =  multiFormValidationEventFlowable.filter(new MultiEventListener(presenter, 18));
   // A timed step whose amount the code does not give (only its unit); taken as no delay.
   multiFormValidationEventFlowable = multiFormValidationEventFlowable.delay(0, TimeUnit.MILLISECONDS);
   // Only the last event of a burst with gaps under 250 ms reaches the consumer, so fast typing
   // does not redraw the errors on every key.
   multiFormValidationEventFlowable = multiFormValidationEventFlowable.debounce(250, TimeUnit.MILLISECONDS);
    // Upstream work runs on the io scheduler, and the next step returns delivery to the main
    // thread, where the consumer may touch views.
    multiFormValidationEventFlowable = multiFormValidationEventFlowable.subscribeOn(Schedulers.io());
    multiFormValidationEventFlowable = multiFormValidationEventFlowable.observeOn(AndroidSchedulers.mainThread());

    ((FlowableSubscribeProxy)AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)).apply(multiFormValidationEventFlowable))
        .subscribe(eventConsumer);

    // skipInitialValue drops the text already present at subscription, so only later edits are
    // emitted.
    Observable name = RxTextView.textChanges(inputName).skipInitialValue();
    CallbackAdapter nameFun = new CallbackAdapter(21);
     name = new ObservableMap(name, nameFun);
   // Drops a value equal to the previous one, using the mapped value itself as the key, so setting
   // the same text again emits nothing.
   name = new ObservableDistinctUntilChanged(name, Functions.identity(), ObjectHelper.equalsPredicate());
   ((ObservableSubscribeProxy)AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)).apply(name))
        .subscribe(new MultiFormEventConsumer(this, 0));

    // Surname follows the same steps as name, with its own consumer.
    Observable surname = RxTextView.textChanges(inputSurname).skipInitialValue();
    CallbackAdapter surnameFun = new CallbackAdapter(21);
     surname = new ObservableMap(surname, surnameFun);
     surname = new ObservableDistinctUntilChanged(surname, Functions.identity(), ObjectHelper.equalsPredicate());
    ((ObservableSubscribeProxy)AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)).apply(surname))
        .subscribe(new MultiFormEventConsumer(this, 1));

    // Email follows the same steps, with a consumer separate from the name and surname ones.
    Observable email = RxTextView.textChanges(inputEmail).skipInitialValue();
    CallbackAdapter emailFun = new CallbackAdapter(21);
     email = new ObservableMap(email, emailFun);
   email = new ObservableDistinctUntilChanged(email, Functions.identity(), ObjectHelper.equalsPredicate());
   ((ObservableSubscribeProxy)AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)).apply(email))
        .subscribe(new MultiFormEventConsumer(this, 2));
  }
}
