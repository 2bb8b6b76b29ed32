/*
 * Shows the single-participant form with a footer for the ticket quantity and total price. It
 * forwards each edited field to an InsertSingleParticipantDataPresenter and shows that presenter's
 * validation results. The arguments read in onCreate must be in place before onCreateView, which
 * needs eventStats for the e-mail hint and the presenter. Text-change streams and the bus
 * subscription are set up in onResume and released through AutoDispose. Only the e-mail layout
 * gets an error message from the validation events here.
 */
package com.mivatix.organizer.addparticipants.form.single.view;

import app.callbacks.CallbackAdapter;
import app.callbacks.ClickDispatcher;
import app.callbacks.PlatformHelper;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.mivatix.organizer.R;
import com.mivatix.organizer.addparticipants.form.multiple.view.MultiFormParticipantDataView;
import com.mivatix.organizer.addparticipants.form.single.presenter.InsertSingleParticipantDataPresenter;
import com.mivatix.organizer.core.dependencies.CoreDependenciesProvider;
import com.mivatix.organizer.core.view.BaseFragment;
import com.mivatix.organizer.eventstats.data.EventStatsModel;
import com.mivatix.organizer.eventstats.presenter.EventStatsPresenter;
import com.mivatix.organizer.toolkit.log.Logs;
import com.mivatix.organizer.toolkit.log.LogsImpl;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableDistinctUntilChanged;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.schedulers.Schedulers;

import java.text.NumberFormat;
import java.util.concurrent.TimeUnit;

public final class InsertSingleParticipantDataFragment extends BaseFragment implements InsertSingleParticipantDataView {
    @BindView(R.id.insert_single_participant_data_fragment_footer_button)
    View button;
    @BindView(R.id.insert_single_participant_data_fragment_footer_quantity)
    TextView quantityText;
    @BindView(R.id.insert_single_participant_data_fragment_footer_price)
    TextView priceText;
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
    public InsertSingleParticipantDataPresenter presenter;
    public double totalValue;
    public long totalQuantity;
    public Unbinder unbinder;
    public EventStatsModel eventStats;
    /**
     * Created at construction, so the logger exists before any lifecycle callback runs.
     */
    public final LogsImpl logs = CoreDependenciesProvider.createLogs(this.getClass());

    @Override
    public final Logs.ForClass getLogger() {
        return logs;
    }

    /**
     * Uses only emailValidation to set or clear the error on the e-mail layout. The two name flags
     * are accepted but not applied here.
     */
    public final void showValidation(boolean nameValid, boolean surnameValid,
            MultiFormParticipantDataView.EmailValidation emailValidation) {
        switch (emailValidation) {
            case EMPTY:
                // An empty e-mail is an error only when the event supports multi-checkin.
                if (eventStats.isSupportsMultiCheckin()) {
                    validatorEmail.setError(getString(R.string.insert_participants_data_form_error_email));
                    break;
                }
                // optional e-mail: an empty field clears the error like a valid one
            case OK:
                validatorEmail.setError(null);
                break;
            case INVALID:
                validatorEmail.setError(getString(R.string.insert_participants_data_single_form_error_email));
                break;
            // Reports any emailValidation value that the cases above do not list to the bug
            // reporter, instead of changing the field.
            default:
                CoreDependenciesProvider.createBugReporter(this.getClass())
                        .reportError("onFieldsValidated(emailValidation)", new Throwable("default block is empty"));
                break;
        }
    }

    public final void setButtonEnabled(boolean enable) {
        button.setEnabled(enable);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, the three fields keep their defaults: null stats, zero quantity and
        // zero value.
        final Bundle bundle = getArguments();
        if (bundle != null) {
            eventStats = bundle.getParcelable("com.mivatix.organizer.navigation.keyEventStats");
            // The default of 0 applies when the key is absent, so the footer then shows a zero
            // quantity and price.
            totalQuantity = bundle.getLong("com.mivatix.organizer.navigation.keyTotalQuantityTicketsSelected", 0);
            totalValue = bundle.getDouble("com.mivatix.organizer.navigation.keyTotalValueTicketsSelected", 0D);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        final View view = inflater.inflate(R.layout.insert_single_participant_data_fragment,
                container,
                false);
        // Binding must come first because the listener and texts below use the bound views. The
        // Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        button.setOnClickListener(new ClickDispatcher(this, 7));
        // Formats the total as currency in EventStatsPresenter.brazilLocale, not in the device
        // locale.
        final NumberFormat currencyInstance = NumberFormat.getCurrencyInstance(EventStatsPresenter.brazilLocale);
        priceText.setText(currencyInstance.format(totalValue));
        quantityText.setText(getString(R.string.insert_participants_data_form_quantity, totalQuantity));
        // The hint tells the user whether the e-mail is required, using the same multi-checkin
        // flag that the presenter uses to decide validity.
        if (eventStats.isSupportsMultiCheckin()) {
            validatorEmail.setHint(getString(R.string.email_hint_obligatory));
        } else {
            final Spanned html;
            // API 24 and above go through PlatformHelper.fromHtml. Older versions use the
            // single-argument Html.fromHtml.
            if (Build.VERSION.SDK_INT >= 24) {
                html = PlatformHelper.fromHtml(getString(R.string.email_optional));
            } else {
                html = Html.fromHtml(getString(R.string.email_optional));
            }
            validatorEmail.setHint(html);
        }
        // A new presenter is made on each view creation, so all three field subjects start again
        // at the marker for a new view.
        presenter = new InsertSingleParticipantDataPresenter(eventStats);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields after the view is gone. A second unbind without a new bind
        // throws IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();

        // debounce(250 ms) lets only the last validation event in a burst of typing through.
        // observeOn the main thread is needed because showValidation sets errors on views.
        final Flowable<InsertSingleParticipantDataView.SingleFormValidationEvent> rxEvent = CoreDependenciesProvider.createRxBus()
                .ofType(InsertSingleParticipantDataView.SingleFormValidationEvent.class)
                .debounce(250L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // Subscribed in onResume, so AutoDispose disposes it at the matching pause. Each resume
        // therefore adds only one live subscription.
        AutoDispose.<SingleFormValidationEvent>autoDisposable(AndroidLifecycleScopeProvider.from(this))
                .apply(rxEvent)
                .subscribe(event -> showValidation(event.nameValid, event.surnameValid, event.emailValidation));

        // skipInitialValue drops the text that is current at subscription time. A field therefore
        // stays untouched for the presenter until the user actually edits it.
        final Observable<CharSequence> nameTextObservable = RxTextView.textChanges(inputName).skipInitialValue();
        final CallbackAdapter nameMapper = new CallbackAdapter(21);
        final ObservableMap map1 = new ObservableMap(nameTextObservable, nameMapper);
        // Drops an emission equal to the previous mapped value, so unchanged text does not trigger
        // another validation.
        final ObservableDistinctUntilChanged distinctNameObservable = new ObservableDistinctUntilChanged(map1, Functions.identity(), ObjectHelper.equalsPredicate());
        AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))
                .apply(distinctNameObservable)
                .subscribe(name -> {
                    // The value is pushed before validate runs, so validate reads the new text
                    // from the subject.
                    presenter.nameSubject.onNext(name);
                    presenter.validate(this);
                });

        // Uses the same pipeline as the name field: skip the initial text, map through the
        // adapter, then drop repeats.
        final Observable<CharSequence> surnameTextObservable = RxTextView.textChanges(inputSurname).skipInitialValue();
        final CallbackAdapter surnameMapper = new CallbackAdapter(21);
        final ObservableMap map2 = new ObservableMap(surnameTextObservable, surnameMapper);
        final ObservableDistinctUntilChanged distinctSurnameObservable = new ObservableDistinctUntilChanged(map2, Functions.identity(), ObjectHelper.equalsPredicate());
        AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))
                .apply(distinctSurnameObservable)
                .subscribe(surname -> {
                    presenter.surnameSubject.onNext(surname);
                    presenter.validate(this);
                });

        // The e-mail stream follows the same steps. Its value decides between OK, EMPTY and
        // INVALID in the presenter.
        final Observable<CharSequence> emailTextObservable = RxTextView.textChanges(inputEmail).skipInitialValue();
        final CallbackAdapter emailMapper = new CallbackAdapter(21);
        final ObservableMap map3 = new ObservableMap(emailTextObservable, emailMapper);
        final ObservableDistinctUntilChanged distinctEmailObservable = new ObservableDistinctUntilChanged(map3, Functions.identity(), ObjectHelper.equalsPredicate());
        AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))
                .apply(distinctEmailObservable)
                .subscribe(email -> {
                    presenter.emailSubject.onNext(email);
                    presenter.validate(this);
                });
    }
}
