/*
 * Drives the create-or-edit discount code screen by keeping all form state in one upload-model
 * builder, which the text and filter callbacks update before re-running validateForm to enable or
 * disable the send button. When a discount is passed in, the constructor seeds the builder from
 * it, and validateForm then compares each rebuilt model with the model held by the business
 * object. Event stats are fetched through updateUi only while they are absent. expandFilters turns
 * the ticket types into one serialized BehaviorSubject each, and buildUploadModel later reads
 * every subject's current filter on the main thread to choose between the "*" all-types marker and
 * a list of selected ids. onSubmit either switches to manual ticket selection or hands the built
 * model to the business object.
 */
package com.mivatix.organizer.discountcode.create.presenter;

import app.callbacks.DiscountCodeCallback;
import app.callbacks.DiscountCodeConsumer;
import app.callbacks.LogHelper;
import app.callbacks.StringHelpers;
import app.callbacks.SwitchCallback;
import app.callbacks.TicketTypeAdapter;

import android.os.Looper;
import android.text.TextUtils;

import com.mivatix.organizer.configcheckin.data.FilterModel;
import com.mivatix.organizer.core.business.UserBoImpl;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.dependencies.CoreDependenciesProvider;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.core.exceptions.UnexpectedCacheContentException;
import com.mivatix.organizer.core.exceptions.UnexpectedDaoOperationOutcome;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.mivatix.organizer.discountcode.create.business.CreateDiscountCodeBoImpl;
import com.mivatix.organizer.discountcode.create.data.CreateDiscountCodeRemoteDaoImpl;
import com.mivatix.organizer.discountcode.create.data.model.CreateDiscountCodeUploadModel;
import com.mivatix.organizer.discountcode.create.view.CreateDiscountCodeActivity;
import com.mivatix.organizer.discountcode.create.view.CreateDiscountCodeView;
import com.mivatix.organizer.discountcode.discounts.data.DiscountModel;
import com.mivatix.organizer.eventstats.business.EventStatsBoImpl;
import com.mivatix.organizer.eventstats.data.EventStatsModel;
import com.mivatix.organizer.toolkit.bugreport.BugReporter;
import com.mivatix.organizer.toolkit.log.LogsImpl;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.SingleSubscribeProxy;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.observers.BlockingBaseObserver;
import io.reactivex.internal.observers.BlockingFirstObserver;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.internal.operators.observable.ObservableObserveOn;
import io.reactivex.internal.operators.single.SingleObserveOn;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Holds mutable form state that main-thread callbacks read and write; buildUploadModel, which most
 * handlers reach, throws on any other thread.
 */
public final class CreateDiscountCodePresenter extends BasePresenter<CreateDiscountCodeView> {

    /**
     * Used by every handler both to log through its logs object and to report unexpected states
     * without throwing.
     */
    public final BugReporter bugReporter = CoreDependenciesProvider.createBugReporter(
        CreateDiscountCodePresenter.class
    );

    public final int eventId;
    public final CreateDiscountCodeBoImpl discountCodeBo;
    public final EventStatsBoImpl eventStatsBo;
    public final CreateDiscountCodeRemoteDaoImpl remoteDao;

    public final Optional<DiscountModel> discountOptional;
    /**
     * Single mutable copy of the form: each edit handler writes one field into it, and
     * buildUploadModel adds the ticket types and builds a snapshot from it.
     */
    public final CreateDiscountCodeUploadModel.Builder uploadModelBuilder = CreateDiscountCodeUploadModel.builder();

    /**
     * Stays empty until expandFilters replaces it with one subject per ticket type; while it is
     * empty, buildUploadModel sends "*" for all types.
     */
    public List<Subject<FilterModel>> filterSubjects = Collections.emptyList();
    /**
     * Starts EMPTY; updateUi fetches event stats only while it is absent, and expandFilters stops
     * with a report if it is still absent.
     */
    public Optional<EventStatsModel> eventStatsOptional = Optional.EMPTY;

    public CreateDiscountCodePresenter(
        UserBoImpl userBo,
        int eventId,
        CreateDiscountCodeBoImpl discountCodeBo,
        EventStatsBoImpl eventStatsBo,
        CreateDiscountCodeRemoteDaoImpl remoteDao,
        Optional<DiscountModel> discountOptional
    ) {
        super(userBo);
        this.eventId = eventId;
        this.discountCodeBo = discountCodeBo;
        this.eventStatsBo = eventStatsBo;
        this.remoteDao = remoteDao;

        this.discountOptional = discountOptional;

        if (this.discountOptional.isPresent()) {
            // An existing discount is being edited
            DiscountModel discountModel = (DiscountModel) discountOptional.get();
            LogsImpl logs = bugReporter.logs;
            logs.beginCall("<init>");
            logs.addParameter(discountModel.toString());
            logs.logWithLevel(3);

            // Populate uploadModelBuilder with the discount's initial values.
            this.uploadModelBuilder.code(discountModel.getCode());
            this.uploadModelBuilder.type(discountModel.getValueType());
            // The description passes through the same cleanValue that validateValue uses, so the
            // seeded value has the same form as typed values.
            this.uploadModelBuilder.value(discountCodeBo.cleanValue(discountModel.getDescription()));
            // All-tickets discounts are seeded with quantity 0, a value that validateQuantity
            // would reject if it were typed, so in this code 0 comes only from the seed.
            if (discountModel.isAllTickets()) {
                this.uploadModelBuilder.availableQuantity(0);
            } else {
                this.uploadModelBuilder.availableQuantity(discountModel.getQuantity().intValue());
            }
        }
    }

    /**
     * Adds the current ticket-type choice to the shared builder and returns a built model;
     * validateForm, onSubmit and onValueTextEdited2 call it, so every edit rebuilds the model.
     */
    public final CreateDiscountCodeUploadModel buildUploadModel() {
        // The reads below block on subjects, so this guard limits them to the main looper's thread
        // and throws on any other thread.
        if (!Thread.currentThread().equals(Looper.getMainLooper().getThread())) {
            throw new IllegalThreadStateException("Meant to be called from UI thread only");
        }

        CreateDiscountCodeUploadModel.Builder builder = uploadModelBuilder;
        List<Subject<FilterModel>> subjects = filterSubjects;
        boolean empty = subjects.isEmpty();
        LogsImpl boLogs = discountCodeBo.log;

        // Only the first subject is checked for a filter flagged as new; such a filter is logged
        // at level 5 and the build still goes on.
        if (!empty) {
            Observable<FilterModel> observable = subjects.get(0);
            // A BehaviorSubject hands its latest value to each new subscriber, so blockingGet
            // returns at once when the subject holds a filter; a null result is turned into
            // NoSuchElementException.
            BlockingBaseObserver<FilterModel> observer = new BlockingFirstObserver<>();
            observable.subscribe(observer);
            FilterModel first = observer.blockingGet();
            if (first == null) {
                throw new NoSuchElementException();
            }
            if (first.isNew()) {
                boLogs.beginCall("filtersAsList");
                boLogs.addException(new UnexpectedCacheContentException(
                    "First filter subject returned an invalid FilterModel"));
                boLogs.logWithLevel(5);
            }
        }

        // "*" stands for every ticket type, otherwise the ids of the selected ones
        Serializable ticketTypes;
        if (empty) {
            ticketTypes = "*";
        } else {
            // Example: three subjects whose filters for ids 4, 7 and 9 are selected, not selected
            // and selected give the list [4, 9]; with none selected the list is empty, which
            // validateForm counts as no ticket type.
            int size = subjects.size();
            ArrayList<Long> selectedIds = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                Observable<FilterModel> observable = subjects.get(i);
                BlockingBaseObserver<FilterModel> observer = new BlockingFirstObserver<>();
                observable.subscribe(observer);
                FilterModel filter = observer.blockingGet();
                if (filter == null) {
                    throw new NoSuchElementException();
                }
                if (filter.isSelected()) {
                    selectedIds.add(Long.valueOf(filter.getTicketTypeId()));
                }
            }
            boLogs.beginCall("filtersAsList");
            boLogs.setResult(selectedIds.toString());
            boLogs.logWithLevel(3);
            ticketTypes = selectedIds;
        }

        builder.applyTo(ticketTypes);
        return builder.build();
    }

    // Creates one filter subject per ticket type, then combines the ticket types with their
    // filter state and hands the result to the view.
    public final void expandFilters(CreateDiscountCodeView viewDelegate) {
        // Without event stats there are no ticket types to expand, so the call is reported and
        // filterSubjects is left unchanged.
        if (!eventStatsOptional.isPresent()) {
            bugReporter.report("expandFilters", new UnexpectedCacheContentException(
                "eventStatsOptional is missing"));
            return;
        }

        EventStatsModel eventStats = (EventStatsModel) eventStatsOptional.get();
        List ticketTypes = eventStats.getTicketTypes();

        final int nTicketTypes = ticketTypes.size();
        if (nTicketTypes == 0) {
            bugReporter.report("expandFilters",
                new UnexpectedCacheContentException("ticket types are missing"));
            return;
        }

        // Each call replaces filterSubjects with fresh subjects that hold no value yet;
        // toSerialized lets each one accept emissions from more than one thread.
        ArrayList subjects = new ArrayList<>(nTicketTypes);
        for (int i = 0; i < nTicketTypes; i++) {
            subjects.add(BehaviorSubject.create().toSerialized());
        }
        filterSubjects = subjects;

        LogsImpl logs = bugReporter.logs;
        logs.beginCall("expandFilters");
        logs.addNamedParameter("nTicketTypes", String.valueOf(nTicketTypes));
        logs.logWithLevel(4);

        // Two separate ranges over 0 to n-1: one passes the raw index to zip, and the other is
        // mapped through TicketTypeAdapter, so zip pairs index i with mapped entry i. Example: n =
        // 3 yields pairs for 0, 1 and 2, which toList collects into one list.
        Observable indices = Observable.range(0, nTicketTypes);
        Observable ticketTypeIndices = Observable.range(0, nTicketTypes);
        TicketTypeAdapter ticketTypeAdapter = new TicketTypeAdapter(ticketTypes);

        // The zip and the mapping run on the computation scheduler and the list is delivered on
        // the main thread, where it is subscribed through autoDispose for the view.
        SingleObserveOn single = (SingleObserveOn) Observable
            .zip(
                indices,
                new ObservableMap<>(ticketTypeIndices, ticketTypeAdapter),
                new SwitchCallback(this, 28))
            .toList()
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread());

        ((SingleSubscribeProxy) autoDispose(viewDelegate)
            .apply(single))
            .subscribe(new DiscountCodeCallback(this, viewDelegate, 8));
    }

    /**
     * When an existing discount already lists ticket types, submit switches the view to manual
     * ticket selection and expands the filters instead of building. Otherwise the built model goes
     * to the business object through setModelOnce. The view must be a CreateDiscountCodeActivity.
     */
    public final void onSubmit(CreateDiscountCodeView viewDelegate) {
        if (discountOptional.isPresent()
                && !((DiscountModel) discountOptional.get()).getTicketTypes().isEmpty()) {
            CreateDiscountCodeActivity activity = (CreateDiscountCodeActivity) viewDelegate;
            activity.selectManualTicketTypes();
            expandFilters(activity);

        } else {
            final CreateDiscountCodeUploadModel uploadModel = buildUploadModel();
            discountCodeBo.setModelOnce(uploadModel);
        }
    }

    /**
     * Parses the trimmed text and stores it only when validateQuantity accepts it; a parse failure
     * is caught, reported and handled like any invalid input. Example: " 12 " stores 12 and clears
     * the error, while "abc" throws NumberFormatException, so -1 is stored and the error is shown.
     */
    public final void onQuantityTextEdited(CreateDiscountCodeView viewDelegate, String quantity) {
        CreateDiscountCodeUploadModel.Builder modelBuilder = uploadModelBuilder;
        BugReporter bugReporter = this.bugReporter;
        boolean validated = false;

        // Null or empty text skips this block, which leaves validated false.
        try {

            if (!TextUtils.isEmpty(quantity)) {
                final int qtyInt = Integer.parseInt(quantity.trim());
                if (validateQuantity(qtyInt, viewDelegate)) {
                    LogsImpl logs = bugReporter.logs;
                    logs.beginCall("onQuantityTextEdited");
                    logs.setResult("Validated");
                    logs.addParameter(quantity);
                    logs.logWithLevel(4);

                    modelBuilder.availableQuantity(qtyInt);
                    ((CreateDiscountCodeActivity) viewDelegate).clearQuantityError();
                    validated = true;
                }
            }
        } catch (Throwable t) {
            bugReporter.report("onQuantityTextEdited", t);
        }

        if (!validated) {
            // Empty or invalid quantity is stored as -1.
            LogsImpl logs = bugReporter.logs;
            logs.beginCall("onQuantityTextEdited");
            logs.setResult("Error");
            logs.addParameter(String.valueOf(quantity));
            logs.logWithLevel(5);
            modelBuilder.availableQuantity(-1);
            ((CreateDiscountCodeActivity) viewDelegate).showQuantityError();
        }

        validateForm(viewDelegate); // button resets to enabled or not
    }

    // Callback      - Text edit field callback
    // Side-effect   - Calls validateForm
    public final synchronized void onValueTextEdited2(CreateDiscountCodeView viewDelegate,
                                                      String value) {

        if (value == null) { // Disregard this call
            bugReporter.report("onValueTextEdited(null)", new IllegalArgumentException("Value cannot be null"));
            return;
        }

        // buildUploadModel is called here only to read the current type, so this handler also runs
        // its main-thread check. The builder stores whatever validateValue returns, including the
        // VALUE_INVALID marker.
        String discountType = buildUploadModel().type();
        uploadModelBuilder.value(validateValue(value, discountType, viewDelegate));

        validateForm(viewDelegate);
    }

    // Tests provided arguments. If test is unsuccessful, it shows
    // or clears error hints, but it does not set the builder.
    public final String validateValue(String stringValue, String discountType,
                                      CreateDiscountCodeView viewDelegate) {

        CreateDiscountCodeBoImpl discountCodeBo = this.discountCodeBo;

        // The result is compared with the VALUE_INVALID marker; any other result is parsed as a
        // float for the range check of its type.
        String formatted = discountCodeBo.cleanValue(stringValue);
        LogHelper.logCall(bugReporter.logs, "formattedToValue.discountBo.labelToValue",
            stringValue, formatted, 3);

        if (!"VALUE_INVALID".equals(formatted)) {
            float floatValue;

            // The type is examined only for a result other than the marker, and an unknown type
            // then throws IllegalArgumentException. Example: type AVG with 150 fails the 0 to 100
            // range, so the value error is shown and VALUE_INVALID is returned.
            switch (discountType) {
                case "AVG": { // percentage
                    floatValue = Float.parseFloat(formatted);
                    if (floatValue >= 0 && floatValue <= 100) {
                        ((CreateDiscountCodeActivity) viewDelegate).clearValueError();
                        return formatted;
                    }
                    break;
                }
                case "VAL": { // fixed amount
                    floatValue = Float.parseFloat(formatted);
                    // Accept anything from zero up to one million
                    if (floatValue >= 0 && floatValue <= 1000000) {
                        ((CreateDiscountCodeActivity) viewDelegate).clearValueError();
                        return formatted;
                    }
                    break;
                }
                default: {
                    throw new IllegalArgumentException("@DiscountType String type = ".concat(discountType));
                }
            }

            ((CreateDiscountCodeActivity) viewDelegate).showValueError();
            // Values of a known type that are out of range fall through the switch to this line.
            return "VALUE_INVALID";
        }

        ((CreateDiscountCodeActivity) viewDelegate).clearValueError();
        // The marker that cleanValue itself produced reaches this line, so it is returned
        // unchanged with the error hint cleared.
        return formatted;
    }

    // Shows the loading state and loads the event stats, bound to the activity's lifecycle.
    public final void loadEventStats(UserModel viewModel,
                                     CreateDiscountCodeView viewDelegate) {

        // The view is cast to the activity, which also serves as the lifecycle owner for
        // AutoDispose below.
        CreateDiscountCodeActivity activity = (CreateDiscountCodeActivity) viewDelegate;
        activity.showLoading();

        // Values go to DiscountCodeConsumer and errors go to DiscountCodeCallback, and
        // AndroidLifecycleScopeProvider disposes the subscription with the activity's lifecycle.
        ObservableObserveOn observable = eventStatsBo.observeFilters(viewModel);

        ((ObservableSubscribeProxy) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity)).apply(observable)).subscribe(new DiscountCodeConsumer(this, activity, viewModel, 0),
                new DiscountCodeCallback(this, activity, 4));
    }

    /**
     * After eventStatsOptional becomes present, later calls only log, so stats are requested only
     * while they are missing.
     */
    @Override
    public final void updateUi(UserModel viewModel, CreateDiscountCodeView viewDelegate) {
        LogsImpl logs = bugReporter.logs;
        logs.beginCall("onResumeWithUserModel");
        logs.addNamedParameter("eventStatsOptional", eventStatsOptional.isPresent() ? "loaded" : "missing");
        logs.logWithLevel(3);

        if (!eventStatsOptional.isPresent()) {
            loadEventStats(viewModel, viewDelegate);
        }
    }

    /**
     * Enables the submit button only if the model is valid, differs from the initial
     * model and selects at least one ticket type.
     */
    public final void validateForm(CreateDiscountCodeView viewDelegate) {
        // Rebuilt from the builder each time, so the model reflects every edit made before this
        // call.
        final CreateDiscountCodeUploadModel viewModel = buildUploadModel();
        LogsImpl logs = bugReporter.logs;
        logs.beginCall("validateForm");
        logs.addParameter(viewModel.toString());
        logs.logWithLevel(3);

        CreateDiscountCodeBoImpl discountCodeBo = this.discountCodeBo;
        CreateDiscountCodeUploadModel initial;
        // The stored model is read while holding the business object's lock.
        synchronized (discountCodeBo) {
            initial = (CreateDiscountCodeUploadModel) discountCodeBo.model.get();
        }

        Object ticketTypes = viewModel.ticketTypes();
        boolean modelValid = viewModel.isValid();
        // A model equal to the stored one keeps the button disabled even when it is valid and
        // selects ticket types.
        boolean sameAsInitial = initial.equals(viewModel);
        boolean differsFromInitial = !sameAsInitial;
        boolean atLeastOneTicketType;
        // ticketTypes is either the id list or the "*" marker from buildUploadModel. Example: an
        // empty list gives false, while [4, 9] and "*" each give true.
        if (ticketTypes instanceof List) {
            atLeastOneTicketType = !((List) ticketTypes).isEmpty();
        } else {
            atLeastOneTicketType = "*".equals(ticketTypes);
        }
        final boolean enabled = modelValid && !sameAsInitial && atLeastOneTicketType;

        LogsImpl boLogs = discountCodeBo.log;
        boLogs.beginCall("validate");
        boLogs.addNamedParameter("modelValid", String.valueOf(modelValid));
        boLogs.addNamedParameter("atLeastOneTicketType", String.valueOf(atLeastOneTicketType));
        boLogs.addNamedParameter("differsFromInitial", String.valueOf(differsFromInitial));
        boLogs.addNamedParameter("initial", initial.toString());
        boLogs.setResult(String.valueOf(enabled));
        boLogs.logWithLevel(3);

        ((CreateDiscountCodeActivity) viewDelegate).setSendButtonEnabled(enabled);
    }

    /**
     * Accepts positive quantities, and when a discount is being edited also requires at least the
     * used amount from getAmount. Example: with used 10, a quantity of 8 is rejected and the error
     * shows 10, while 10 or 12 pass.
     */
    public final boolean validateQuantity(final int quantity, CreateDiscountCodeView viewDelegate) {
        BugReporter bugReporter = this.bugReporter;

        if (quantity <= 0) {
            LogsImpl logs = bugReporter.logs;
            logs.beginCall("validateQuantity");
            logs.addParameter(String.valueOf(quantity));
            logs.setResult("Error. Zero and negative values are not allowed");
            logs.logWithLevel(5);
            return false;
        }

        if (discountOptional.isPresent()) {
            DiscountModel model = (DiscountModel) discountOptional.get();
            long used = model.getAmount();
            // A negative used amount is reported, but the quantity is still accepted, so bad
            // stored data does not block editing.
            if (used < 0) {
                bugReporter.report("validateQuantity", new UnexpectedDaoOperationOutcome(
                    StringHelpers.withPrefix(used, "used = ")));
                return true;
            }

            if (quantity < used) {
                // Quantity cannot be less than what was already used
                LogsImpl logs = bugReporter.logs;
                logs.beginCall("validateQuantity");
                logs.addParameter(String.valueOf(quantity));
                logs.setResult("Invalid");
                logs.setExtraInfo("quantity < used");
                logs.logWithLevel(5);

                ((CreateDiscountCodeActivity) viewDelegate).showQuantityLessThanUsedError((int) used);
                return false;
            }
        }

        LogsImpl logs = bugReporter.logs;
        logs.beginCall("validateQuantity");
        logs.addParameter(String.valueOf(quantity));
        logs.setResult("Ok");
        logs.logWithLevel(4);
        return true;
    }

}
