/*
 * Gathers many unrelated callbacks into one class that implements RxJava, Play services Task,
 * Firebase component, CameraX future, cancellation and MaterialDialog interfaces. Each instance
 * holds an integer kind and two untyped objects. Each interface method casts reference and
 * extraObject to the types its kind expects and runs that branch. A wrong kind or wrong object
 * type therefore fails only at the cast, with a ClassCastException. Some branches build further
 * instances: onClick, for example, chains a kind 23 instance into apply. The class keeps no state
 * beyond the three constructor values.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.callbacks

import android.animation.Animator
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.SystemClock
import android.os.Trace
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.camera.core.CameraX
import androidx.camera.core.DynamicRange
import androidx.camera.core.processing.DefaultSurfaceProcessor
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.os.CancellationSignal
import androidx.fragment.app.SpecialEffectsController
import androidx.transition.Transition
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.facebook.appevents.codeless.CodelessManager
import com.facebook.appevents.codeless.ViewIndexingTrigger
import com.facebook.internal.FetchedAppSettings
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.messaging.EnhancedIntentService
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigServerException
import com.google.firebase.remoteconfig.internal.ConfigCacheClient
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.remoteconfig.internal.ConfigMetadataClient
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient
import com.mivatix.organizer.R
import com.mivatix.organizer.accesslog.config.presenter.AccessLogConfigPresenter
import com.mivatix.organizer.accesslog.config.view.AccessLogConfigActivity
import com.mivatix.organizer.addparticipants.choosefill.presenter.ChooseFillPresenter
import com.mivatix.organizer.addparticipants.choosefill.view.ChooseFillActivity
import com.mivatix.organizer.addparticipants.choosefill.view.ChooseFillView
import com.mivatix.organizer.addparticipants.choosetickets.business.ChooseTicketsBoImp
import com.mivatix.organizer.addparticipants.choosetickets.data.TicketModelWrapper
import com.mivatix.organizer.addparticipants.choosetickets.presenter.ChooseTicketsPresenter
import com.mivatix.organizer.addparticipants.choosetickets.view.ChooseTicketsActivity
import com.mivatix.organizer.configcheckin.business.ConfigCheckInBoImpl
import com.mivatix.organizer.configcheckin.data.FilterModel
import com.mivatix.organizer.core.data.RemoteDaoCallOutcome
import com.mivatix.organizer.core.data.RemoteDaoCallResult
import com.mivatix.organizer.core.data.UserModel
import com.mivatix.organizer.core.dependencies.CoreDependenciesProvider
import com.mivatix.organizer.core.domain.model.Optional
import com.mivatix.organizer.core.presenter.BasePresenter
import com.mivatix.organizer.core.presenter.ContentUpdateType
import com.mivatix.organizer.core.security.antiroot.domain.model.RootedResult
import com.mivatix.organizer.core.view.BaseActivity
import com.mivatix.organizer.dialog.presenter.DialogPrintStatusPresenter
import com.mivatix.organizer.discountcode.discounts.business.DiscountBoImp
import com.mivatix.organizer.discountcode.discounts.data.DiscountModel
import com.mivatix.organizer.discountcode.discounts.data.DiscountWrapperModel
import com.mivatix.organizer.discountcode.discounts.domain.GetDiscountsServiceUseCase
import com.mivatix.organizer.discountcode.discounts.presenter.DiscountListPresenter
import com.mivatix.organizer.discountcode.discounts.view.DiscountListActivity
import com.mivatix.organizer.eventstats.business.EventStatsBoImpl
import com.mivatix.organizer.eventstats.data.MultipleCheckInInstanceModel
import com.mivatix.organizer.eventstats.details.checkins.filter.data.model.CheckInStatsFiltersListWrapper
import com.mivatix.organizer.eventstats.details.checkins.presenter.CheckInsDetailsPresenter
import com.mivatix.organizer.eventstats.details.checkins.view.CheckInsDetailsActivity
import com.mivatix.organizer.eventstats.details.checkins.view.CheckInsDetailsView
import com.mivatix.organizer.eventstats.presenter.EventStatsPresenter
import com.mivatix.organizer.eventstats.view.EventStatsView
import com.mivatix.organizer.eventstats.view.EventsStatsActivity
import com.mivatix.organizer.login.presenter.CameraLoginPresenter
import com.mivatix.organizer.login.view.CameraLoginActivity
import com.mivatix.organizer.login.view.CameraLoginView
import com.mivatix.organizer.toolkit.TextTools
import com.mivatix.organizer.toolkit.eventtracking.Event
import com.mivatix.organizer.toolkit.log.facade.Logger
import com.mivatix.organizer.toolkit.printer.business.BrotherPrinter
import com.mivatix.organizer.toolkit.printer.data.PrintModel
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ObservableSubscribeProxy
import com.uber.autodispose.SingleSubscribeProxy
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.intercom.android.sdk.Intercom
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.ObservableCreate
import io.reactivex.internal.operators.observable.ObservableDefer
import io.reactivex.internal.operators.observable.ObservableDoOnEach
import io.reactivex.internal.operators.observable.ObservableFilter
import io.reactivex.internal.operators.observable.ObservableFlattenIterable
import io.reactivex.internal.operators.observable.ObservableMap
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.net.HttpURLConnection
import java.text.Normalizer
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

/**
 * Shared callback holder: [kind] selects the behaviour, [reference] and [extraObject]
 * carry the objects that behaviour works on.
 */
class CheckInsDetailsSuccessConsumer(
    @JvmField val kind: Int,
    @JvmField val reference: Any?,
    @JvmField val extraObject: Any?
) :
    Consumer<Any?>,
    Function<Any?, Any?>,
    CallbackToFutureAdapter.Resolver<Any?>,
    ViewIndexingTrigger.OnShakeListener,
    ComponentFactory<Any?>,
    SuccessContinuation<Any?, Any?>,
    Continuation<Any?, Any?>,
    CancellationSignal.OnCancelListener,
    Action,
    Predicate<Any?>,
    MaterialDialog.SingleButtonCallback,
    OnCompleteListener<Any?>,
    MaterialDialog.ListCallbackSingleChoice {

    /**
     * Fixes kind to 24 and stores the activity and wrapper; flags is accepted and ignored. onClick
     * reads the same two objects without checking kind.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(activity: DiscountListActivity, wrapper: DiscountWrapperModel, flags: Int) :
        this(24, activity, wrapper)

    /**
     * Runs for kind 16 from then(task). On success it writes -1 as last_fetch_status and the fetch
     * Date in milliseconds as last_fetch_time_in_millis in a single apply(), so both values land
     * together. On failure it picks one of two calls on handler.g, depending on whether the
     * exception is a throttling exception.
     */
    private fun recordFetchResult(task: Task<Any?>): Any {
        val handler = reference as ConfigFetchHandler
        val fetchTime = extraObject as Date
        if (task.isSuccessful) {
            val metadata = handler.g
            // The write happens inside a synchronized block on metadata.b, so it is serialised
            // against other blocks on that same monitor.
            synchronized(metadata.b) {
                metadata.a.edit().putInt("last_fetch_status", -1)
                    .putLong("last_fetch_time_in_millis", fetchTime.time).apply()
            }
        } else {
            val exception = task.exception
            // A failed task with no exception records nothing.
            if (exception != null) {
                if (exception is FirebaseRemoteConfigFetchThrottledException) {
                    handler.g.g()
                } else {
                    handler.g.f()
                }
            }
        }
        // The task is returned unchanged, so the caller's chain sees the original outcome.
        return task
    }

    /**
     * Saves the instance chosen in the single-choice dialog, using the dialog's selected index. An
     * index of -1 (nothing selected) stores -1 as the id. Otherwise the id comes from the model at
     * that index in the list held in extraObject, e.g. index 2 stores list[2].getId().
     */
    override fun onSelection(dialog: MaterialDialog, itemView: View?, which: Int, sequence: CharSequence?): Boolean {
        val activity = reference as EventsStatsActivity
        val presenter = activity.presenter as EventStatsPresenter
        val position: Int = dialog.selectedIndex

        val logs = presenter.logs
        logs.beginCall("saveCheckInInstanceId")
        logs.log(4)

        val userBo = presenter.userBo2
        if (position == -1) {
            userBo.storeCheckinInstanceId(-1L)
        } else {
            userBo.storeCheckinInstanceId(((extraObject as List<*>)[position] as MultipleCheckInInstanceModel).getId())
        }

        // The instance name changes only when the dialog supplies text; a null sequence keeps the
        // previous name.
        if (sequence != null) {
            activity.instanceName = Optional(sequence.toString())
        }
        // Returning true lets the dialog accept the selection.
        return true
    }

    /**
     * Dispatches on kind, and each branch casts the emitted value and both held objects to its own
     * types. Any kind not listed falls to the final branch, which expects a RemoteDaoCallOutcome.
     */
    override fun accept(o: Any?) {
        when (kind) {
            0 -> {
                val count = o as Int
                val logs = (reference as AccessLogConfigPresenter).logs
                logs.beginCall("configDao.countOfActiveFilters")
                logs.setResult(count.toString())
                logs.log(3)
                val activity = extraObject as AccessLogConfigActivity
                activity.hideLoading()
                // Filters show as active when at least one is counted, e.g. 0 clears the indicator
                // and 3 sets it.
                activity.setFiltersActive(count > 0)
            }
            1 -> {
                val result = o as RootedResult
                val presenter = reference as BasePresenter<*>
                // Nothing happens on a device that is not rooted.
                if (result.rooted) {
                    val activity = extraObject as BaseActivity<*, *>
                    Toast.makeText(activity, R.string.cannot_run_on_rooted_device, 1).show()

                    val logs = CoreDependenciesProvider.logsFor(presenter.javaClass)
                    logs.beginCall("onCreate().checks.interactor.subscribe")
                    logs.setResult("Threw exception")
                    logs.log(5)

                    // Handler() binds to the calling thread's Looper, so this branch must run on a
                    // thread that has one. The follow-up action runs 5000 ms later and receives
                    // the presenter, the activity and the dangerous flag.
                    Handler().postDelayed(DelayedAction(0, presenter, activity, result.dangerous), 5000L)
                }
            }
            4 -> {
                val error = o as Throwable
                // Logs the error and reports it to the login screen as CAUGHT_THROWABLE, whatever
                // the throwable's type.
                LogHelper.logError((reference as CameraLoginPresenter).logs, "saveUserWhoJustLoggedInObservable.onError", error, 5)
                ((extraObject as CameraLoginView) as CameraLoginActivity).onRemoteLoginError(RemoteDaoCallOutcome.CAUGHT_THROWABLE)
            }
            7 -> {
                val wrapper = o as CheckInStatsFiltersListWrapper
                val presenter = reference as CheckInsDetailsPresenter
                // Stores the new filter list. Filtering counts as applied unless every item is
                // selected, and the options menu is rebuilt so it can show that state.
                presenter.filters = wrapper.items
                val filtersApplied = !wrapper.allSelected
                val view = extraObject as CheckInsDetailsView
                val activity = view as CheckInsDetailsActivity
                activity.isFiltering = filtersApplied
                activity.invalidateOptionsMenu()
                // Both totals are zeroed before the stream below is subscribed, so each filter
                // change starts them from zero.
                presenter.totalCheckins = 0
                presenter.totalSalesQuantity = 0

                // The DeferredCall is deferred until subscription, runs on the computation
                // scheduler and delivers on the main thread. Each emitted iterable is flattened
                // into items, and only items that pass the WrapperPredicate built on this wrapper
                // are kept. Each kept item goes through PresenterConsumer 1 and then 2, and all of
                // them are gathered into one list.
                val observeOn = ObservableDefer<Any?>(DeferredCall(9, presenter.business, presenter.ticketTypeModels) as Callable<ObservableSource<Any?>>)
                    .subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
                val flattened = ObservableFlattenIterable<Any?, Any?>(observeOn, IterableFunction(2) as Function<Any?, Iterable<Any?>>)
                val filtered = ObservableFilter<Any?>(flattened, WrapperPredicate(wrapper, 21) as Predicate<Any?>)
                val emptyConsumer = Functions.emptyConsumer<Any?>()
                val emptyAction = Functions.EMPTY_ACTION
                val counted = ObservableDoOnEach<Any?>(filtered, PresenterConsumer(presenter, 1) as Consumer<Any?>, Functions.emptyConsumer<Throwable>(), emptyAction, emptyAction)
                // The list goes to CallbackDispatcher and errors go to PresenterConsumer 3.
                // AutoDispose ties the subscription to the view's lifecycle, so it is disposed
                // together with the view.
                val single = ObservableDoOnEach<Any?>(counted, PresenterConsumer(presenter, 2) as Consumer<Any?>, Functions.emptyConsumer<Throwable>(), emptyAction, emptyAction).toList()
                (single.`as`(AutoDispose.autoDisposable<List<Any?>>(AndroidLifecycleScopeProvider.from(view))) as SingleSubscribeProxy<Any?>)
                    .subscribe(CallbackDispatcher(presenter, view, wrapper, 9) as Consumer<Any?>, PresenterConsumer(presenter, 3) as Consumer<Throwable>)
            }
            8 -> {
                val expired = o as Boolean
                val presenter = reference as ChooseFillPresenter
                // When the flag is true, the timer is cancelled, the screen finishes and
                // screenVisible emits false; a false flag is ignored.
                if (expired) {
                    // The timer may be null, in which case there is nothing to cancel.
                    presenter.timer?.cancel()
                    ((extraObject as ChooseFillView) as ChooseFillActivity).finish()
                    ChooseFillPresenter.screenVisible.onNext(false)
                }
            }
            9 -> {
                // Sums the quantities of all selected tickets for the tracking event, e.g.
                // quantities 2 and 3 give 5. The event is tracked and then the view finishes.
                var i = 0
                var ticketCount = 0
                val presenter = reference as ChooseFillPresenter
                while (i < presenter.selectedTickets.size) {
                    ticketCount = ((presenter.selectedTickets[i] as TicketModelWrapper).getQuantity() + ticketCount).toInt()
                    i++
                }
                val event = Event("Cancelou reserva")
                val user = extraObject as UserModel
                event.addNumber(user.getEventId().toInt(), "ID do evento")
                event.addText("N\u00edvel de acesso", user.getAccessLevel().printPtBr())
                event.addFlag("Preeencheu todos os dados", false)
                event.addNumber(ticketCount, "Qty ingressos")
                event.addFlag("timer", false)
                presenter.trackEvent(event)
                presenter.view.finish()
            }
            11 -> {
                val error = o as Throwable
                // Logs the failure and still ends the flow, so leaving the screen completes even
                // when the preceding step failed.
                LogHelper.logError((reference as ChooseTicketsPresenter).logs, "onBackPressedClicked(", error, 5)
                (extraObject as ChooseTicketsActivity).finishFlow()
            }
            15 -> {
                val filter = o as FilterModel
                val bo = reference as ConfigCheckInBoImpl
                val user = extraObject as UserModel
                // The filter's own selected flag decides which call is made, so the same consumer
                // handles both selecting and deselecting for the given user.
                if (filter.isSelected()) {
                    bo.selectFilter(filter.getId(), user)
                } else {
                    bo.deselectFilter(filter.getId(), user)
                }
            }
            else -> {
                // Fallback for every other kind: passes the outcome and the ContentUpdateType held
                // in extraObject to the stats screen.
                val outcome = o as RemoteDaoCallOutcome
                ((reference as EventStatsView) as EventsStatsActivity).onRemoteUpdateFailed(outcome, extraObject as ContentUpdateType)
            }
        }
    }

    /**
     * Maps a value according to kind. Kinds 2 and 3 ignore the input and return the printer's
     * result for the held list or single model. Kind 10 reserves the emitted tickets for the
     * user's event and wraps the result in a one-item Observable. The remaining branches take a
     * RemoteDaoCallResult.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(o: Any): Any? {
        when (kind) {
            2 -> return (reference as BrotherPrinter).printAll(extraObject as List<PrintModel>)
            3 -> return (reference as BrotherPrinter).printSingle(extraObject as PrintModel)
            10 -> {
                val list = o as List<TicketModelWrapper>
                val bo = reference as ChooseTicketsBoImp
                val user = extraObject as UserModel
                val eventId = user.getEventId()
                // The reservation call runs when apply is invoked, on whichever thread the
                // operator calls it from, and only its return value is wrapped.
                return Observable.just(bo.dao.reserveTickets(list, user, eventId))
            }
            23 -> {
                val result = o as RemoteDaoCallResult<*>
                val bo = reference as DiscountBoImp
                // For kind 23, a success with data reloads the discounts. If that reload errors,
                // the stream resumes with the latest search results combined with the discounts
                // subject through MultiPurposeCallback(13). A failure or empty data becomes an
                // error whose message is the printed outcome.
                return if (result.isSuccess() && result.data.isPresent()) {
                    bo.getDiscounts(extraObject as UserModel)
                        .onErrorResumeNext(Observable.combineLatest(bo.searchResults(bo.searchQuery), bo.discountsSubject, MultiPurposeCallback(13)))
                } else {
                    Observable.error<Any?>(Exception(result.outcome.print()))
                }
            }
            else -> {
                // Any other kind serves event stats. A success with present data emits the
                // Optional itself. A failure or empty data falls back to stats loaded from the
                // database for the user, so this branch emits no error of its own.
                val result = o as RemoteDaoCallResult<*>
                val bo = reference as EventStatsBoImpl
                if (result.isSuccess()) {
                    val data = result.data
                    if (data.isPresent()) {
                        return Observable.just(data)
                    }
                }
                return Observable.just(bo.loadStatsFromDatabase(extraObject as UserModel))
            }
        }
    }

    /**
     * Builds the wrapped component's instance inside a trace section named by the string held in
     * reference.
     */
    override fun create(container: ComponentContainer): Any? {
        val name = reference as String
        val component = extraObject as Component<*>
        return try {
            Trace.beginSection(name)
            component.getFactory().create(container)
        } finally {
            // endSection runs in finally, so the section closes even when the factory throws;
            // begin and end must pair on the same thread.
            Trace.endSection()
        }
    }

    /**
     * Starts async work that will complete the given completer; the returned string serves as the
     * future's debug label.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        when (kind) {
            5 -> {
                val cameraX = reference as CameraX
                // Kind 5 reads the camera executor and notes the start time before queueing. It
                // then queues initAndRetryRecursively on that executor with attempt 1, the context
                // and the completer, so initialisation runs off the caller's thread and the
                // completer is finished from there.
                val executor = HiddenMembers.getHidden(cameraX, "mCameraExecutor") as Executor
                val start = SystemClock.elapsedRealtime()
                val context = extraObject as Context
                executor.execute { HiddenMembers.callHidden(CameraX::class.java, "initAndRetryRecursively", cameraX, executor, start, 1, context, completer) }
                return "CameraX initInternal"
            }
            else -> {
                val processor = reference as DefaultSurfaceProcessor
                // Other kinds run executeSafely on the processor with a CompleterRunnable carrying
                // the dynamic range and the completer, along with FallbackRunnable(8).
                HiddenMembers.callHidden(DefaultSurfaceProcessor::class.java, "executeSafely", processor, CompleterRunnable(processor, extraObject as DynamicRange, completer, 4), FallbackRunnable(8))
                return "Init GlRenderer"
            }
        }
    }

    /**
     * Deletes the discount chosen in the dialog and then reloads the list. The emitter source is
     * zipped with the discounts service through DeleteDiscountFunction, so the delete is built
     * only after both have emitted. The result is mapped by DiscountRemoteCaller and then
     * flat-mapped by a kind 23 instance, which takes the reload path in apply.
     */
    override fun onClick(dialog: MaterialDialog, action: DialogAction) {
        val activity = reference as DiscountListActivity
        val presenter = activity.presenter as DiscountListPresenter
        val user = presenter.user
        val discountId = (extraObject as DiscountWrapperModel).getDiscount().getDiscountId()
        val bo = presenter.discountBo
        val eventId = user.getEventId()
        val dao = bo.discountDao
        val create = ObservableCreate<Any?>(EmitterSource(12))
        val combined = Observable.zip(create, GetDiscountsServiceUseCase.createDiscountsService(), DeleteDiscountFunction(dao, discountId, eventId, user))
        // Work runs on the io scheduler and results come back on the main thread. AutoDispose ends
        // the subscription with the activity's lifecycle, and DiscountListConsumer 5 and 6 handle
        // success and error.
        val observeOn = ObservableMap<Any?, Any?>(combined, DiscountRemoteCaller(dao, 2))
            .flatMap(CheckInsDetailsSuccessConsumer(23, bo, user) as Function<Any?, Observable<Any?>>).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        (observeOn.`as`(AutoDispose.autoDisposable<Any?>(AndroidLifecycleScopeProvider.from(activity))) as ObservableSubscribeProxy<Any?>)
            .subscribe(DiscountListConsumer(presenter, activity, 5), DiscountListConsumer(presenter, activity, 6))
    }

    /**
     * Keeps a discount when its normalised code contains any of the filter terms. Normalisation
     * splits accents with NFD, drops non-ASCII characters, drops everything except letters and
     * digits, and uppercases, e.g. "Café-10" becomes "CAFE10".
     */
    @Suppress("UNCHECKED_CAST")
    override fun test(o: Any): Boolean {
        val model = o as DiscountModel
        val code = model.getCode()
        val isEmpty = TextTools.isEmpty(code)
        var codeNormalized = ""
        if (!isEmpty) {
            codeNormalized = Normalizer.normalize(code, Normalizer.Form.NFD)
                .replace(Regex("[^\\p{ASCII}]"), "")
                .replace(Regex("[^a-zA-Z0-9]+"), "")
                .uppercase(Locale.getDefault())
        }
        // contains is case-sensitive, so a term matches only if given in the same uppercase,
        // punctuation-free form, e.g. "FE1" matches "CAFE10" but "fe1" does not. An empty term
        // list returns false.
        for (filterTerm in extraObject as ArrayList<String>) {
            if (codeNormalized.contains(filterTerm)) {
                return true
            }
        }
        return false
    }

    /**
     * Kind 19 ends the running animator; any other kind cancels the transition first and then runs
     * the runnable held in extraObject.
     */
    override fun onCancel() {
        when (kind) {
            19 -> {
                val operation = extraObject as SpecialEffectsController.Operation
                (reference as Animator).end()
                // Level 2 is Log.VERBOSE, so the operation is formatted only when verbose logging
                // for FragmentManager is enabled.
                if (Log.isLoggable("FragmentManager", 2)) {
                    operation.toString()
                }
            }
            else -> {
                HiddenMembers.callHidden(Transition::class.java, "cancel", reference as Transition)
                (extraObject as Runnable).run()
            }
        }
    }

    /**
     * Calls finishTask with the held intent once the task finishes, whether it succeeded or
     * failed, since the task itself is never inspected.
     */
    override fun onComplete(task: Task<Any?>) {
        HiddenMembers.callHidden(EnhancedIntentService::class.java, "finishTask", reference, extraObject as Intent)
    }

    /**
     * Passes null as the receiver and calls the static lambda with the app settings and the string
     * held here.
     */
    override fun onShake() {
        HiddenMembers.callHidden(CodelessManager::class.java, "onActivityResumed\$lambda-0", null, reference as FetchedAppSettings, extraObject as String)
    }

    /**
     * Counts prints per event in preferences under counter_ plus the event id, e.g. event 42 uses
     * counter_42. Nothing happens when no event is selected.
     */
    override fun run() {
        val printingBo = (reference as DialogPrintStatusPresenter).ticketPrintingBo
        val user = extraObject as UserModel
        if (user.hasSelectedEvent()) {
            val eventId = user.getEventId()
            val dao = printingBo.dao
            val key = "counter_" + eventId
            val preferences = dao.preferences
            val editor = preferences.edit()
            val oldCount = preferences.getInt(key, 0)
            val newCount = oldCount + 1
            editor.putInt(key, newCount)
            // commit writes synchronously, so the new count is stored before the log entry and the
            // threshold check.
            editor.commit()

            val logs = Logger.forTag("IntercomPrintingDao", "incrementTotalPrintCount")
            logs.addNamedParameter("oldCount", oldCount.toString())
            logs.addNamedParameter("newCount", newCount.toString())
            logs.setResult(newCount.toString())
            logs.log(3)

            // The milestone fires only when the count equals exactly 10: going from 9 to 10 sends
            // it, while 10 to 11 and later steps do not.
            if (newCount == 10) {
                val event = Event("Credenciamento DIY")
                event.addText("ID do evento", user.getEventId().toString())
                event.addText("User ID", user.getUserId().toString())
                event.addText("N\u00edvel de acesso", user.getAccessLevel().printPtBr())

                val trackingLogs = Logger.forTag("IntercomTracking", "trackEvent")
                trackingLogs.addArgument("Credenciamento DIY")
                trackingLogs.log(3)

                // The event is sent to Intercom with the properties gathered above.
                Intercom.client().logEvent("Credenciamento DIY", event.properties)

                // A five-second timer on the io scheduler runs MultiEventListener(user, 15) as the
                // after-terminate action, i.e. once the timer finishes. The Disposable returned by
                // subscribe() is not kept.
                val delayed = Observable.timer(5L, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                val emptyConsumer = Functions.emptyConsumer<Any?>()
                val emptyAction = Functions.EMPTY_ACTION
                ObservableDoOnEach<Any?>(delayed as Observable<Any?>, emptyConsumer, emptyConsumer, emptyAction, MultiEventListener(user, 15)).subscribe()
            }
        }
    }

    /**
     * Ignores its input. Under the cache's monitor it stores a completed task holding the
     * container in cache.c, then returns another completed task with the same container.
     */
    override fun then(o: Any?): Task<Any?> {
        val cache = reference as ConfigCacheClient
        val configContainer = extraObject as ConfigContainer
        synchronized(cache) {
            cache.c = Tasks.forResult(configContainer)
        }
        return Tasks.forResult<Any?>(configContainer)
    }

    /**
     * Kind 16 records the fetch outcome and passes the task through; kind 17 hands the task, 0L
     * and the held headers to the fetch handler's c.
     */
    @Suppress("UNCHECKED_CAST")
    override fun then(task: Task<Any?>): Any? {
        when (kind) {
            16 -> {
                recordFetchResult(task)
                return task
            }
            17 -> {
                val headers = extraObject as HashMap<String, String>
                return (reference as ConfigFetchHandler).c(task as Task<ConfigContainer>, 0L, headers)
            }
            else -> {
                // Any other kind handles the realtime connection attempt held in extraObject and
                // always returns a completed task whose value is null.
                val client = reference as ConfigRealtimeHttpClient
                val connectionTask = extraObject as Task<*>
                var connection: HttpURLConnection? = null
                var responseCode: Int? = null
                try {
                    // A failed connection task becomes an IOException, so control skips to the
                    // finally block with no response code.
                    if (!connectionTask.isSuccessful) {
                        throw IOException(connectionTask.exception)
                    }
                    client.i(true)
                    connection = connectionTask.result as HttpURLConnection
                    val code = connection.responseCode
                    responseCode = code
                    // Only a 200 response leads to the calls below; any other code is just kept
                    // for the finally block.
                    if (code == 200) {
                        synchronized(client) {
                            client.c = 8
                        }
                        client.o.e(0, ConfigMetadataClient.f)
                        client.k(connection).c()
                    }
                } catch (e: IOException) {
                    // Connection failures are reported through the status handling below.
                } finally {
                    // The finally block always runs: it releases the connection, calls i(false) to
                    // match the earlier i(true), and decides from the response code what to
                    // report.
                    ConfigRealtimeHttpClient.b(connection)
                    client.i(false)
                    val code = responseCode
                    // A missing code, e.g. from a failed connection, counts as retryable, as does
                    // any code for which ConfigRealtimeHttpClient.d returns true. Retryable cases
                    // pass the current time from n to l.
                    val retryable = code == null || ConfigRealtimeHttpClient.d(code)
                    if (retryable) {
                        client.l(Date(client.n.currentTimeMillis()))
                    }
                    // A non-retryable code other than 200 is reported as
                    // FirebaseRemoteConfigServerException, and every other case, including 200 and
                    // retryable ones, calls h.
                    if (code != null && !retryable && code != 200) {
                        val message = String.format(
                            "Unable to connect to the server. Try again in a few minutes. HTTP status code: %d",
                            code
                        )
                        // For 403 the message is read from the error stream instead of the generic
                        // text; connection is non-null here because a code was read from it.
                        val errorMessage = if (code == 403) ConfigRealtimeHttpClient.f(connection!!.errorStream) else message
                        client.g(FirebaseRemoteConfigServerException(code, errorMessage, 0))
                    } else {
                        client.h()
                    }
                }
                return Tasks.forResult(null)
            }
        }
    }
}
