/*
 * Drives the screen for creating or editing one discount code. It picks a mode from whether a
 * discount model came with the launching intent, builds the presenter with that mode, and in edit
 * mode fills the form from the model. Radio changes go to DiscountRadioListener and
 * RadioCheckedListener. Text edits in the code, percentage, money and quantity fields flow as
 * deduplicated Rx streams into DiscountCodeCallbacks until the activity is destroyed. The
 * presenter calls the public show, clear and error methods to switch between loading, empty and
 * content states, toggle the send button and mark invalid fields, while onBackPressed and onStop
 * share dialogOptional.
 */
package com.mivatix.organizer.discountcode.create.view;

import app.callbacks.CreateDiscountCodeClickListener;
import app.callbacks.DiscountCodeCallbacks;
import app.callbacks.GenericCallbacks;
import app.callbacks.RadioCheckedListener;
import app.callbacks.CallbackAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.mivatix.organizer.R;
import com.mivatix.organizer.core.dependencies.BusinessDependenciesProvider;
import com.mivatix.organizer.core.dependencies.CoreDependenciesProvider;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.mivatix.organizer.core.view.BaseActivity;
import com.mivatix.organizer.discountcode.create.business.CreateDiscountCodeBoImpl;
import com.mivatix.organizer.discountcode.create.data.CreateDiscountCodeRemoteDaoImpl;
import com.mivatix.organizer.discountcode.create.presenter.CreateDiscountCodePresenter;
import com.mivatix.organizer.discountcode.create.view.adapter.DiscountCodeTicketsAdapter;
import com.mivatix.organizer.discountcode.discounts.data.DiscountModel;
import com.mivatix.organizer.navigation.Navigation;
import com.mivatix.organizer.toolkit.log.LogsImpl;
import com.mivatix.organizer.toolkit.ui.MoneyEditText;
import com.mivatix.organizer.toolkit.ui.MoneyTextWatcher;
import com.mivatix.organizer.toolkit.ui.PercentageTextWatcher;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableDistinctUntilChanged;
import io.reactivex.internal.operators.observable.ObservableMap;

import java.util.List;

public final class CreateDiscountCodeActivity extends BaseActivity<CreateDiscountCodePresenter, CreateDiscountCodeView> implements CreateDiscountCodeView {

    public static final int NO_MODE = 0;
    public static final int DEFAULT_VALUE = 0;

    /**
     * The two mode values are only compared for equality and passed to the presenter; mode starts
     * at 0, which matches neither, until createPresenter sets it.
     */
    private static final int CREATE_MODE = 13625982;
    private static final int EDIT_MODE = 60695;

    @BindView(R.id.edit_discount_form_input_quantity)
    TextInputEditText editQuantity;
    @BindView(R.id.edit_discount_form_input_quantity_validator)
    TextInputLayout quantityValidator;
    @BindView(R.id.edit_discount_screen_progress)
    ProgressBar screenProgress;
    @BindView(R.id.edit_discount_empty_view)
    View emptyView;

    @BindView(R.id.edit_discount_nested_scroll_view)
    NestedScrollView nestedScrollView;
    @BindView(R.id.edit_discount_empty_view_button_retry)
    Button retryButton;
    @BindView(R.id.edit_discount_form_quantity_radiobutton_group)
    RadioGroup quantityRadioGroup;
    @BindView(R.id.edit_discount_form_value_radiobutton_group)
    RadioGroup valueRadioGroup;
    @BindView(R.id.edit_discount_form_filters_radiobutton_group)
    RadioGroup ticketsRadioGroup;
    @BindView(R.id.edit_discount_form_filters_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.edit_discount_form_percentage_input_container)
    TextInputLayout percentageValidator;
    @BindView(R.id.edit_discount_form_percentage_input_value)
    TextInputEditText percentageEditText;
    @BindView(R.id.edit_discount_form_money_input_value)
    MoneyEditText moneyEditText;
    @BindView(R.id.edit_discount_form_money_input_container)
    TextInputLayout moneyValidator;
    @BindView(R.id.edit_discount_form_input_code_validator)
    TextInputLayout codeValidator;
    @BindView(R.id.edit_discount_form_input_code)
    TextInputEditText editCode;

    @BindView(R.id.coordinator)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.edit_discount_toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.edit_discount_toolbar_button_x)
    ImageButton toolbarCloseButton;
    @BindView(R.id.edit_discount_toolbar_button_check)
    ImageButton sendButton;
    @BindView(R.id.edit_discount_toolbar_progress)
    ProgressBar toolbarProgress;
    public Unbinder unbinder;

    /**
     * Model read from the intent in edit mode; null in create mode.
     */
    public DiscountModel discountModel;
    /**
     * Holds the exit confirmation dialog while it is showing and Optional.EMPTY otherwise; a
     * present value makes onBackPressed do nothing.
     */
    public Optional dialogOptional = Optional.EMPTY;
    public int mode;

    public final Navigation navigation = Navigation.INSTANCE;
    public final LogsImpl logger = CoreDependenciesProvider.provideLogs(CreateDiscountCodeActivity.class);

    /**
     * Reports this activity to the shared Navigation instance when it is ready and when it exits.
     */
    @Override
    public void onReady() {
        navigation.onActivityReady(this);
    }

    @Override
    public void onDetached() {
        navigation.onActivityExit(this);
    }

    /**
     * Depends on mode: before createPresenter runs, mode is 0, which is not CREATE_MODE, so the
     * edit screen name would be returned.
     */
    @Override
    public String getScreenName() {
        return getString(mode == CREATE_MODE ? R.string.screen_name_create_discount_code : R.string.screen_name_edit_discount_code);
    }

    @Override
    public BasePresenter createPresenter() {
        // Reads the model and sets the mode here, so both are in place before onCreate uses them;
        // for example, an intent without the extra gives a null model and CREATE_MODE.
        Intent intent = getIntent();
        discountModel = intent.getParcelableExtra("com.mivatix.organizer.keyDiscountModel");
        mode = discountModel != null ? EDIT_MODE : CREATE_MODE;

        return new CreateDiscountCodePresenter(BusinessDependenciesProvider.provideUserBo(), mode, new CreateDiscountCodeBoImpl(), BusinessDependenciesProvider.provideEventStatsBo(), new CreateDiscountCodeRemoteDaoImpl(), Optional.of(discountModel));
    }

    /**
     * Called when a discount model is given via intent to open this activity.
     * We fill the screen with its information.
     */
    private void fillScreenWithEditModel(DiscountModel discountModel) {
        editCode.setText(discountModel.getCode());
        // allTickets decides the quantity choice: true checks unlimited and hides the quantity
        // input, false checks the limited option and shows the stored quantity as text.
        if (discountModel.isAllTickets()) {
            quantityRadioGroup.check(R.id.edit_discount_form_radiobutton_unlimited);
            editQuantity.setVisibility(View.GONE);
        } else {
            quantityRadioGroup.check(R.id.edit_discount_form_radiobutton_quantity);
            editQuantity.setVisibility(View.VISIBLE);
            editQuantity.setText(String.valueOf(discountModel.getQuantity()));
        }

        // The value type picks the input: AVG shows the percentage field and VAL the money field,
        // each filled with the description after every space is removed; an empty type leaves both
        // untouched, and any other type throws IllegalArgumentException.
        String discountType = discountModel.getValueType();
        switch (discountType) {
            case "AVG": {
                valueRadioGroup.check(R.id.edit_discount_form_radiobutton_percentage);
                showPercentageValue(discountModel.getDescription().replace(" ", ""));
                break;
            }
            case "VAL": {
                showMoneyValue(discountModel.getDescription().replace(" ", ""));
                valueRadioGroup.check(R.id.edit_discount_form_radiobutton_fixed_amount_in_currency);
                break;
            }
            default: {
                if (!TextUtils.isEmpty(discountType)) {
                    throw new IllegalArgumentException("Unrecognized type: " + discountType);
                }
            }
        }

        // An empty ticket type list means the discount applies to all ticket types.
        if (discountModel.getTicketTypes().isEmpty()) {
            ticketsRadioGroup.check(R.id.edit_discount_form_radiobutton_all_ticket_types);
        } else {
            ticketsRadioGroup.check(R.id.edit_discount_form_radiobutton_define_filters);
        }
    }

    /**
     * Shows the percentage container and hides the money one; a null value leaves the existing
     * text unchanged. showMoneyValue does the reverse.
     */
    public void showPercentageValue(String percentage) {
        percentageValidator.setVisibility(View.VISIBLE);
        moneyValidator.setVisibility(View.GONE);
        if (percentage != null) {
            percentageEditText.setText(percentage);
        }
    }

    public void showMoneyValue(String value) {
        percentageValidator.setVisibility(View.GONE);
        moneyValidator.setVisibility(View.VISIBLE);
        if (value != null) {
            moneyEditText.setText(value);
        }
    }

    /**
     * showSendButton and showSendProgress swap the toolbar check button and its spinner, so
     * exactly one of the two is visible.
     */
    public void showSendButton() {
        toolbarProgress.setVisibility(View.GONE);
        sendButton.setVisibility(View.VISIBLE);
    }

    public void showSendProgress() {
        sendButton.setVisibility(View.GONE);
        toolbarProgress.setVisibility(View.VISIBLE);
    }

    /**
     * Asks for confirmation instead of leaving at once. While a dialog is stored, further back
     * presses are ignored, so only one dialog exists at a time. The dialog cannot be dismissed by
     * a touch outside it or by back, so the user must pick a button. The same
     * DiscountCodeCallbacks type handles the positive button and any button, with different
     * indexes.
     */
    @Override
    public void onBackPressed() {
        if (dialogOptional.isPresent()) {
            return;
        }
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.content(R.string.discount_code_exit_dialog_body);
        builder.title(R.string.exit_dialog_title);
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);
        builder.positiveText(R.string.exit);
        builder.positiveColorRes(R.color.default_color_primary);
        builder.negativeColorRes(R.color.warm_grey);
        builder.negativeText(R.string.cancel);
        builder.onPositive(new DiscountCodeCallbacks(this, 0));
        builder.onAny(new DiscountCodeCallbacks(this, 2));
        MaterialDialog materialDialog = builder.build();
        dialogOptional = new Optional<>(materialDialog);
        materialDialog.show();
    }

    public void showGenericError() {
        showSnackbar(R.string.generic_error_with_try_again, coordinatorLayout);
    }

    /*
     * Closes this activity
     */
    @Override
    public void finish() {
        // The slide-out transition is set right after super.finish so it replaces the default exit
        // animation.
        super.finish();
        overridePendingTransition(R.anim.slide_back_to_the_right, R.anim.exit_to_right);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout must be set before ButterKnife binds the fields, and every
        // field access below needs that binding.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_discount_code_activity);
        unbinder = ButterKnife.bind(this);

        toolbarTitle.setText(getScreenName());

        toolbarCloseButton.setOnClickListener(new CreateDiscountCodeClickListener(this, 0));
        retryButton.setOnClickListener(new CreateDiscountCodeClickListener(this, 1));
        sendButton.setOnClickListener(new CreateDiscountCodeClickListener(this, 2));

        // The send button starts unclickable with a grey icon until validation enables it.
        setSendButtonEnabled(false);
        // The form is filled before any radio listener is attached, so these check calls do not
        // reach the presenter; in create mode the defaults are a limited quantity, a percentage
        // value and all ticket types.
        if (mode == EDIT_MODE && discountModel != null) {
            fillScreenWithEditModel(discountModel);
        } else {
            quantityRadioGroup.check(R.id.edit_discount_form_radiobutton_quantity);
            valueRadioGroup.check(R.id.edit_discount_form_radiobutton_percentage);
            ticketsRadioGroup.check(R.id.edit_discount_form_radiobutton_all_ticket_types);
        }
        // The quantity and ticket groups share DiscountRadioListener, told apart by a mode
        // constant; the value group uses RadioCheckedListener.
        quantityRadioGroup.setOnCheckedChangeListener(new DiscountRadioListener(this, DiscountRadioListener.RADIO_ID_QUANTITY));
        valueRadioGroup.setOnCheckedChangeListener(new RadioCheckedListener(this, 1));
        ticketsRadioGroup.setOnCheckedChangeListener(new DiscountRadioListener(this, DiscountRadioListener.RADIO_ID_TICKETS));

        percentageEditText.addTextChangedListener(new PercentageTextWatcher(percentageEditText));
        moneyEditText.addTextChangedListener(new MoneyTextWatcher(moneyEditText));

        /*
         * Observables
         */
        Observable codeTextObservable = RxTextView.textChanges(editCode).skipInitialValue();
        // Each input gets the same pipeline. It takes text changes but not the value present at
        // subscribe time, maps them, and drops consecutive equal values. AutoDispose ties it to
        // the lifecycle, so it is disposed at the matching event, here onDestroy. Values go to
        // DiscountCodeCallbacks with one index per field: 1 for code, 3 for percentage, 4 for
        // money and 5 for quantity.
        ObservableDistinctUntilChanged codeTextChanges = new ObservableDistinctUntilChanged<>(new ObservableMap<>(codeTextObservable, new CallbackAdapter(21)), Functions.identity(), ObjectHelper.equalsPredicate());
        ((ObservableSubscribeProxy) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)).apply(codeTextChanges)).subscribe(new DiscountCodeCallbacks(this, 1));

        Observable percentageTextObservable = RxTextView.textChanges(percentageEditText).skipInitialValue();
        // The percentage stream has a second mapping stage before deduplication.
        ObservableDistinctUntilChanged percentageTextChanges = new ObservableDistinctUntilChanged<>(new ObservableMap<>(new ObservableMap<>(percentageTextObservable, new CallbackAdapter(21)), new GenericCallbacks(21)), Functions.identity(), ObjectHelper.equalsPredicate());
        ((ObservableSubscribeProxy) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)).apply(percentageTextChanges)).subscribe(new DiscountCodeCallbacks(this, 3));

        Observable textObservable = RxTextView.textChanges(moneyEditText).skipInitialValue();
        ObservableDistinctUntilChanged textChanges = new ObservableDistinctUntilChanged<>(new ObservableMap<>(textObservable, new CallbackAdapter(21)), Functions.identity(), ObjectHelper.equalsPredicate());
        ((ObservableSubscribeProxy) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)).apply(textChanges)).subscribe(new DiscountCodeCallbacks(this, 4));

        Observable quantityTextObservable = RxTextView.textChanges(editQuantity).skipInitialValue();
        ObservableDistinctUntilChanged quantityTextChanges = new ObservableDistinctUntilChanged<>(new ObservableMap<>(quantityTextObservable, new CallbackAdapter(21)), Functions.identity(), ObjectHelper.equalsPredicate());
        ((ObservableSubscribeProxy) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)).apply(quantityTextChanges)).subscribe(new DiscountCodeCallbacks(this, 5));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding after super.onDestroy nulls every bound view; a second call would throw from
        // the binding.
        unbinder.unbind();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (dialogOptional.isPresent()) {
            ((MaterialDialog) dialogOptional.get()).dismiss();
            // Reset dialogOptional, otherwise onBackPressed would keep returning early,
            // because it checks for dialogOptional.isPresent()
            dialogOptional = Optional.EMPTY;
        }
    }

    public void showConnectivityError() {
        showSnackbar(R.string.discount_code_error_connectivity, coordinatorLayout);
    }

    public void showServerError() {
        showSnackbar(R.string.discount_code_error_server, coordinatorLayout);
    }

    public void showDuplicateError() {
        showSnackbar(R.string.discount_code_error_duplicate, coordinatorLayout);
    }

    /**
     * The count both chooses the plural form and is inserted into the message, so a used value of
     * 1 and a used value of 3 select different plural strings; duration 0 is Snackbar.LENGTH_LONG.
     */
    public void showQuantityLessThanUsedError(int used) {
        String errorMessage = getResources().getQuantityString(R.plurals.discount_code_form_error_quantity_less_than_used, used, used);
        Snackbar.make(coordinatorLayout, errorMessage, 0).show();
    }

    /**
     * showEmptyView, showLoading and showContent each make one of the empty view, the screen
     * spinner and the scroll content visible and hide the other two.
     */
    public void showEmptyView() {
        screenProgress.setVisibility(View.GONE);
        nestedScrollView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    public void showLoading() {
        emptyView.setVisibility(View.GONE);
        nestedScrollView.setVisibility(View.GONE);
        screenProgress.setVisibility(View.VISIBLE);
    }

    public void showContent() {
        emptyView.setVisibility(View.GONE);
        screenProgress.setVisibility(View.GONE);
        nestedScrollView.setVisibility(View.VISIBLE);
    }

    /**
     * Logs the list, then builds a new adapter on each call, so the whole list is replaced; the
     * activity is passed as both the first and the third adapter argument.
     */
    public void showTicketTypes(List ticketTypeModelList) {
        logger.setMethodName("showTicketTypesCheckBoxes");
        logger.setMessage(ticketTypeModelList.toString());
        logger.log(3);
        DiscountCodeTicketsAdapter adapter = new DiscountCodeTicketsAdapter(this, ticketTypeModelList, this);
        recyclerView.setAdapter(adapter);
        recyclerView.setVisibility(View.VISIBLE);
    }


    /**
     * Uses clickability rather than the enabled state, so the icon colour, white or grey, is the
     * only visual cue.
     */
    public void setSendButtonEnabled(boolean enabled) {
        sendButton.setClickable(enabled);
        sendButton.setImageResource(enabled ? R.drawable.ic_check_white_24dp : R.drawable.ic_check_grey_24dp);
    }

    /**
     * An empty or missing quantity gets its own message; any other text gets the general quantity
     * error.
     */
    public void showQuantityError() {
        if (editQuantity.getText() != null && !TextUtils.isEmpty(editQuantity.getText().toString())) {
            quantityValidator.setError(getString(R.string.discount_code_form_error_quantity));
        } else {
            quantityValidator.setError(getString(R.string.discount_code_form_error_quantity_empty));
        }
    }

    /**
     * The error goes to whichever value input is active: the percentage container only when the
     * percentage button is checked, otherwise the money container, which includes the case where
     * nothing is checked and the id is -1. clearValueError chooses the same way.
     */
    public void showValueError() {
        if (valueRadioGroup.getCheckedRadioButtonId() != R.id.edit_discount_form_radiobutton_percentage) {
            moneyValidator.setError(getString(R.string.discount_code_form_error_value));
        } else {
            percentageValidator.setError(getString(R.string.discount_code_form_error_percentage));
        }
    }

    public void clearQuantityError() {
        quantityValidator.setError(null);
    }

    public void clearValueError() {
        if (valueRadioGroup.getCheckedRadioButtonId() != R.id.edit_discount_form_radiobutton_percentage) {
            moneyValidator.setError(null);
        } else {
            percentageValidator.setError(null);
        }
    }

    /**
     * The user could not be read, so nothing was sent: the send button comes back with an error.
     */
    public void onSaveFailed() {
        showSendButton();
        showGenericError();
    }

    /**
     * Send errors are handled like a failed save.
     */
    public void onSendError() {
        onSaveFailed();
    }

    /**
     * Checking define_filters runs DiscountRadioListener in ticket mode, which calls
     * presenter.expandFilters; if that button is already checked, RadioGroup fires no change and
     * nothing else happens.
     */
    public void selectManualTicketTypes() {
        logger.setMethodName("chooseManualTicketTypeSelection");
        logger.log(3);
        ticketsRadioGroup.check(R.id.edit_discount_form_radiobutton_define_filters);

    }
}
