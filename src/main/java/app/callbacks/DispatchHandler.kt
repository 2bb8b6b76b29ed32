/*
 * Implements many unrelated single-method callback interfaces in one class: each callback casts
 * [target] to the type it expects and, where one method serves several uses, branches on [kind].
 * accept handles participant-list row updates, error logging, email-validation display and cue
 * collection; apply either saves a share banner or prints a list; execute runs steps against a
 * datatransport SQLiteEventStore, Uploader or WorkInitializer. Several branches reach non-public
 * library members by name through HiddenMembers or reflection, so those names must exist in the
 * library actually linked. No state is kept beyond the two constructor values, and a kind paired
 * with the wrong target type fails with a ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.callbacks

import android.view.ViewGroup
import android.content.Context
import android.content.SharedPreferences
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.view.Display
import androidx.compose.runtime.snapshots.ObserverHandle
import androidx.compose.runtime.snapshots.Snapshot
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.content.FileProvider
import androidx.core.os.CancellationSignal
import androidx.fragment.app.SpecialEffectsController
import androidx.media3.common.util.Log
import androidx.media3.exoplayer.video.VideoFrameReleaseHelper
import androidx.media3.extractor.text.CuesWithTiming
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.firebase.transport.ClientMetrics
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoScheduler
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.common.collect.ImmutableList
import com.google.firebase.crashlytics.internal.common.Utils
import com.mivatix.organizer.addparticipants.detailview.data.SeeDetailsListItemModel
import com.mivatix.organizer.addparticipants.detailview.view.SeeParticipantsDetailsActivity
import com.mivatix.organizer.addparticipants.detailview.view.SeeParticipantsDetailsView
import com.mivatix.organizer.addparticipants.sendemail.presenter.SendAddedParticipantsViaEmailPresenter
import com.mivatix.organizer.addparticipants.sendemail.view.SendAddedParticipantsViaEmailActivity
import com.mivatix.organizer.addparticipants.sendemail.view.SendAddedParticipantsViaEmailView
import com.mivatix.organizer.addparticipants.success.view.SuccessfullyAddedParticipantsActivity
import com.mivatix.organizer.addparticipants.success.view.SuccessfullyAddedParticipantsView
import com.mivatix.organizer.core.business.UserBoImpl
import com.mivatix.organizer.discountcode.sendemail.presenter.SendDiscountEmailPresenter
import com.mivatix.organizer.discountcode.sendemail.view.SendDiscountEmailActivity
import com.mivatix.organizer.discountcode.sendemail.view.SendDiscountEmailView
import com.mivatix.organizer.participantslist.data.ParticipantModel
import com.mivatix.organizer.selfcheckin.presenter.SelfCheckInPresenter
import com.mivatix.organizer.share.presenter.SharePresenter
import com.mivatix.organizer.syncparticipants.data.SyncServerChangeStatus
import com.mivatix.organizer.toolkit.printer.business.AppPrinter
import com.mivatix.organizer.toolkit.printer.data.PrintModel
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import java.io.File
import java.io.FileOutputStream
import java.util.HashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.ScheduledFuture
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import okhttp3.Call
import okhttp3.EventListener

/**
 * Shared callback implementation; [kind] selects which behaviour runs for [target].
 */
class DispatchHandler(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : Consumer<Any>,
    Function<Any, Any?>,
    ObserverHandle,
    CancellationSignal.OnCancelListener,
    androidx.media3.common.util.Consumer<Any>,
    Action,
    SynchronizationGuard.CriticalSection<Any?>,
    ObservableOnSubscribe<Any>,
    EventListener.Factory,
    Continuation<Any, Any?>,
    CallbackToFutureAdapter.Resolver<Void>,
    OnCompleteListener<Any> {

    /**
     * Kind 0 rebuilds one list row from a change event, 1 logs an error, 2 and 3 show email
     * validation, and any other kind appends the item to an ImmutableList.Builder target.
     */
    override fun accept(item: Any) {
        when (kind) {
            0 -> {
                val event = item as SeeParticipantsDetailsView.OnListItemChangedEvent
                val status = event.status
                val participantsView = target as SeeParticipantsDetailsView
                val view = participantsView as SeeParticipantsDetailsActivity
                val adapter = view.adapter
                val position = event.position
                val listItemModel = adapter.getItem(position)
                val participantModel = listItemModel.participant
                // The participant is rebuilt field by field, copying every field from the old
                // model except checkIn, which comes from the event.
                val builder = ParticipantModel.builder()
                // checkIn is true only when the status equals CHECK_IN; every other status, null
                // included, gives false.
                val checkIn = status == SyncServerChangeStatus.CHECK_IN
                builder.setCheckIn(checkIn)
                builder.setTicketName(participantModel.ticketName)
                builder.setTicketCode(participantModel.ticketCode)
                builder.setRegisterNumber(participantModel.registerNumber)
                builder.setOrderNumber(participantModel.orderNumber)
                builder.setParticipantForm(participantModel.participantForm)
                builder.setLabelToPrint(participantModel.labelToPrint)
                builder.setEventId(participantModel.eventId)
                builder.setEmail(participantModel.email)
                builder.setFirstName(participantModel.firstName)
                builder.setLastName(participantModel.lastName)
                val newParticipant = builder.build()
                // The new row keeps its presenterPosition and sortOrder but takes the event's
                // timestamp and the rebuilt participant.
                val copy = SeeDetailsListItemModel(
                    listItemModel.presenterPosition,
                    listItemModel.sortOrder,
                    event.timestamp,
                    newParticipant
                )
                // selected and expanded are not constructor arguments, so they are copied over
                // after construction to carry the row's UI state across.
                copy.selected = listItemModel.selected
                copy.expanded = listItemModel.expanded
                // The copy replaces the old item at the same index in the backing list, and only
                // that index is redrawn through wrappedAdapter.
                adapter.items.set(position, copy)
                view.wrappedAdapter.notifyItemChanged(position)
            }
            1 -> {
                val throwable = item as Throwable
                // Passes the throwable to the helper together with the presenter's logger and a
                // fixed label naming the failed call.
                StaticHelpers.logException(
                    (target as SelfCheckInPresenter).logger,
                    "eventStatsBo.updateSubtitle",
                    throwable,
                    5
                )
            }
            2 -> {
                // Kinds 2 and 3 read the same event type but route it to different screens: 2
                // shows the validation state, 3 shows a validation error.
                val event = item as SendAddedParticipantsViaEmailView.EmailValidationEvent
                val valid = event.valid
                val view = target as SendAddedParticipantsViaEmailView
                (view as SendAddedParticipantsViaEmailActivity).showEmailValidation(valid)
            }
            3 -> {
                val event = item as SendAddedParticipantsViaEmailView.EmailValidationEvent
                val valid = event.valid
                (target as SendDiscountEmailView as SendDiscountEmailActivity).showEmailValidationError(valid)
            }
            else -> {
                (target as ImmutableList.Builder<CuesWithTiming>).add(item as CuesWithTiming)
            }
        }
    }

    /**
     * Kind 5 turns a bitmap into a shareable content URI; any other kind passes the input list to
     * the printer and returns its result.
     */
    override fun apply(input: Any): Any? {
        return when (kind) {
            5 -> {
                val bitmap = input as Bitmap
                val presenter = target as SharePresenter
                // Removing every slash turns the whole banner URL into one flat file name, e.g.
                // "a/b.jpg" becomes "ab.jpg" and is saved as "ab.jpg.png".
                val withoutSlash = presenter.eventInfo.getBannerUrl().replace("/", "")
                val context: Context = presenter.activity
                val imagesDir = File(context.cacheDir, "images")
                // The return value of mkdirs is ignored, so an already existing directory is not
                // an error.
                imagesDir.mkdirs()
                val out = FileOutputStream("$imagesDir/$withoutSlash.png")
                // PNG is lossless, so Android ignores the quality value of 100 here.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                out.close()
                // The file path is rebuilt from the same cache directory for the URI; FileProvider
                // only serves paths that its configuration covers.
                val fileUri = File(File(context.cacheDir, "images"), MiscHelpers.concatThree("/", withoutSlash, ".png"))
                // The authority is the package name plus ".fileprovider", which has to match the
                // provider declared for the app.
                FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", fileUri)
            }
            else -> {
                (target as AppPrinter).printList(input as List<PrintModel>)
            }
        }
    }

    /**
     * The call argument is ignored, so every call shares the single listener held in target.
     */
    override fun create(call: Call): EventListener {
        // The served OkHttp's asFactory hands out the same listener for every call.
        return target as EventListener
    }

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Void>): Any? {
        // WaitForRepeatingRequestStart is gone from the served CameraX; its completer field is set by name.
        val r = target!!
        HiddenMembers.setHidden(r, "mStartStreamingCompleter", completer)
        // CallbackToFutureAdapter uses this returned object only as a debug label in the future's
        // toString.
        return "WaitForRepeatingRequestStart[$r]"
    }

    override fun dispose() {
        // The observer lambda handed to the secondary constructor is the value removed here.
        val lambda = target as Lambda<*>
        // The served Compose's own apply-observer handle: removes the observer under the snapshot lock.
        HiddenMembers.callHidden(Snapshot.Companion::class.java, "registerApplyObserver\$lambda\$1", null, lambda)
    }

    /**
     * Runs as a SynchronizationGuard critical section; whatever this returns is what the guard
     * returns to its caller.
     */
    override fun execute(): Any? {
        when (kind) {
            11 -> {
                val sqliteEventStore = target as ClientHealthMetricsStore
                val myEventClosure = (sqliteEventStore as SQLiteEventStore)
                val emptyMetricsClosure = ClientMetrics.getDefaultInstance()
                val builder = ClientMetrics.newBuilder()
                val map = HashMap<String, Any>()
                val sqLiteDatabase = HiddenMembers.callHidden(SQLiteEventStore::class.java, "getDb", myEventClosure) as SQLiteDatabase
                // setTransactionSuccessful is reached only after the cursor step returns, so an
                // exception skips it and endTransaction in finally rolls the transaction back.
                sqLiteDatabase.beginTransaction()
                val result: ClientMetrics
                try {
                    // The query has no placeholders, so the selection arguments are an empty
                    // array.
                    val cursor = sqLiteDatabase.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", arrayOf<String>())
                    // The store's own cursor step, and the cursor closed after it, as tryWithCursor does.
                    val lambdaResult = cursor.use { HiddenMembers.callHidden(SQLiteEventStore::class.java, "lambda\$loadClientMetrics\$19", myEventClosure, map, builder, it) }
                    val res = lambdaResult as ClientMetrics
                    sqLiteDatabase.setTransactionSuccessful()
                    result = res
                } finally {
                    sqLiteDatabase.endTransaction()
                }
                return result
            }
            12 -> {
                val sqliteEventStore = target as EventStore
                val myEventClosure = sqliteEventStore as SQLiteEventStore
                // For kind 12 the result of cleanUp is returned as the section's result.
                return myEventClosure.cleanUp()
            }
            13 -> {
                // The metrics store is read from the Uploader's private field and reset there;
                // this branch falls through to return null.
                val myEventClosure = HiddenMembers.getHidden(target as Uploader, "clientHealthMetricsStore") as SQLiteEventStore
                myEventClosure.resetClientMetrics()
            }
            else -> {
                // Fallback branch: reschedules upload work for every transport context the store
                // still holds as active.
                val workInitializer = target as WorkInitializer
                val eventStore = HiddenMembers.getHidden(workInitializer, "store")
                val stores = (eventStore as SQLiteEventStore).loadActiveContexts()
                // Each context is scheduled with attempt number 1 and force set to false.
                for (transportContext in (stores as Iterable<TransportContext>)) {
                    (HiddenMembers.getHidden(workInitializer, "scheduler") as JobInfoScheduler).schedule(transportContext, 1, false)
                }
            }
        }
        return null
    }

    /**
     * Removes the stored selected-event id, then emits true and completes.
     */
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        val userBo = target as UserBoImpl
        val userLocalDao = userBo.userLocalDao
        val editor = (userLocalDao.preferences.value as SharedPreferences).edit()
        editor.remove(userLocalDao.selectedEventIdKey)
        // commit writes synchronously, so the key is already gone before anything is emitted.
        editor.commit()
        // The preference is cleared even when the subscriber has already disposed; only the
        // emissions are skipped.
        if (emitter.isDisposed()) return
        emitter.onNext(true)
        emitter.onComplete()
    }

    override fun onCancel() {
        // The fragment's container is passed to cancel so the operation can undo its effects on
        // that view group.
        val operation = target as SpecialEffectsController.Operation
        // mContainer is package-private in Fragment: read by reflection.
        operation.cancel(HiddenMembers.getHidden(operation.fragment, "mContainer") as ViewGroup)
    }

    override fun onComplete(task: Task<Any>) {
        val future = target as ScheduledFuture<*>
        // cancel(false) stops the scheduled future without interrupting it if it is already
        // running, and runs whatever the task's outcome.
        future.cancel(false)
    }

    override fun run() {
        val view = target as SuccessfullyAddedParticipantsView
        val activity = view as SuccessfullyAddedParticipantsActivity
        // Lets the activity react once the participant refresh has completed.
        activity.onParticipantsRefreshed()
    }

    override fun then(task: Task<Any>): Any? {
        val executor: ExecutorService = Utils::class.java.getDeclaredField("TASK_CONTINUATION_EXECUTOR_SERVICE").apply { isAccessible = true }.get(null) as ExecutorService
        val latch = target as CountDownLatch
        // The latch is counted down whether the task succeeded or failed, and the continuation
        // always returns null.
        latch.countDown()
        return null
    }

    /**
     * With a display, the vsync duration is one second divided by the refresh rate: at 60 Hz that
     * is 1e9 / 60 = 16,666,666 ns, and the offset is 80% of it, 13,333,332 ns.
     */
    fun updateRefreshRate(display: Display?) {
        val helper = target as VideoFrameReleaseHelper
        if (display != null) {
            HiddenMembers.setHidden(helper, "vsyncDurationNs", (1e9 / display.refreshRate).toLong())
            // The offset is read back from the field just written, so the two setHidden calls must
            // stay in this order.
            HiddenMembers.setHidden(helper, "vsyncOffsetNs", HiddenMembers.getHidden(helper, "vsyncDurationNs") as Long * 80L / 100L)
        } else {
            Log.w("VideoFrameReleaseHelper", "Unable to query display refresh rate")
            // Without a display, both fields are set to TIME_UNSET instead of to a computed
            // duration.
            HiddenMembers.setHidden(helper, "vsyncDurationNs", androidx.media3.common.C.TIME_UNSET)
            HiddenMembers.setHidden(helper, "vsyncOffsetNs", androidx.media3.common.C.TIME_UNSET)
        }
    }

    /**
     * Wraps any Function2 as a Lambda target with kind 6, the form that dispose expects.
     */
    constructor(function: Function2<*, *, *>) : this(function as Lambda<*>, 6)
}
