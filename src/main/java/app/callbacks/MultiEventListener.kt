/*
 * Bundles many unrelated callback interfaces into one class that holds a target object and an
 * integer kind. Each interface method casts target to the type it expects and acts on it. Methods
 * with several behaviours (accept, invoke, run) switch on kind, while the rest ignore kind
 * entirely. The same kind number means different things in different methods, so a caller must
 * pair the kind with the interface the object will be called through. A target of the wrong type
 * fails with ClassCastException when the callback fires, not at construction.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_INTERFACE")

package app.callbacks

import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.camera.core.CameraX
import androidx.camera.core.MetadataImageReader
import androidx.camera.core.SettableImageProxy
import androidx.camera.core.impl.ImageReaderProxy
import androidx.camera.core.impl.utils.executor.CameraXExecutors
import androidx.camera.core.impl.utils.futures.AsyncFunction
import androidx.camera.core.impl.utils.futures.Futures
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.view.accessibility.AccessibilityManagerCompat
import androidx.media3.common.Metadata
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.ListenerSet
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.DecoderCounters
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.MediaMetricsListener
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.extractor.BinarySearchSeeker
import androidx.media3.extractor.FlacStreamMetadata
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.facebook.internal.ImageRequest
import com.facebook.internal.ImageResponse
import com.facebook.login.LoginClient
import com.facebook.login.LoginFragment
import com.facebook.login.widget.ProfilePictureView
import com.google.android.datatransport.Transformer
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.android.material.search.SearchBar
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.sessions.EventGDTLogger
import com.google.firebase.sessions.SessionEvent
import com.google.firebase.sessions.SessionEvents
import com.mivatix.organizer.accesslog.accessloglist.view.ExportAccessLogDialog
import com.mivatix.organizer.addparticipants.detailview.view.MultipleCheckInsView
import com.mivatix.organizer.addparticipants.form.multiple.presenter.MultiFormParticipantDataPresenter
import com.mivatix.organizer.addparticipants.form.multiple.view.MultiFormParticipantDataView
import com.mivatix.organizer.barcodescan.view.QrCodeScannerActivity
import com.mivatix.organizer.core.data.UserModel
import com.mivatix.organizer.core.intercom.data.IntercomLoginDaoImpl
import com.mivatix.organizer.dialog.presenter.DialogPrintStatusPresenter
import com.mivatix.organizer.discountcode.discounts.presenter.DiscountListPresenter
import com.mivatix.organizer.myevents.data.FilteredEvents
import com.mivatix.organizer.myevents.presenter.MyEventsPresenter
import com.mivatix.organizer.myevents.view.MyEventsActivity
import com.mivatix.organizer.participantform.adapter.ParticipantFormAdapter
import com.mivatix.organizer.participantform.data.ParticipantFormModel
import com.mivatix.organizer.participantform.view.ParticipantFormActivty
import com.mivatix.organizer.toolkit.log.LogsImpl

import io.intercom.android.sdk.activities.IntercomSheetActivity
import io.reactivex.functions.Action
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate

import java.io.IOException
import java.util.concurrent.Executor

import jp.wasabeef.recyclerview.adapters.SlideInBottomAnimationAdapter

import kotlin.jvm.functions.Function2

import retrofit2.Call

/** Implements several callback interfaces; [kind] picks the behaviour applied to [target]. */
class MultiEventListener(val target: Any?, val kind: Int) :
    ListenerSet.Event<Any>, Consumer<Any>, Transformer<SessionEvent, ByteArray>,
    BinarySearchSeeker.SeekTimestampConverter, CallbackToFutureAdapter.Resolver<Any?>,
    ActivityResultCallback<ActivityResult>, Action, LoginClient.OnCompletedListener,
    ImageReaderProxy.OnImageAvailableListener, Predicate<Any>, BiFunction<Any, Any, Call<*>>,
    AsyncFunction<Void?, Void?>, ImageRequest.Callback, OnFailureListener, OnCompleteListener<Any?>,
    AccessibilityManagerCompat.TouchExplorationStateChangeListener {

    /**
     * Decoder-counters variant: keeps only counters as target with kind 0, so invoke adds its
     * frame counts to a MediaMetricsListener; eventTime is discarded.
     */
    constructor(eventTime: AnalyticsListener.EventTime, counters: DecoderCounters) : this(counters, 0)

    /**
     * Load-error variant: keeps only mediaLoadData with kind 1, so invoke records its data type as
     * ioErrorType; the event time, load info, error and wasCanceled are discarded.
     */
    constructor(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData,
        error: IOException,
        wasCanceled: Boolean
    ) : this(mediaLoadData, 1)

    /**
     * Converts a microsecond time to a FLAC sample index as timeUs × sampleRate / 1,000,000,
     * clamped to the valid range; for example, 1,500,000 µs at 44,100 Hz gives 66,150, and a
     * negative result becomes 0.
     */
    override fun timeUsToTargetTime(timeUs: Long): Long {
        val metadata = target as FlacStreamMetadata
        // The upper bound is totalSamples − 1 because sample indices start at zero, so with 10,000
        // samples a time past the end maps to 9,999.
        return Util.constrainValue(timeUs * metadata.sampleRate / 1000000L, 0L, metadata.totalSamples - 1L)
    }

    /**
     * Rx consumer whose handling depends on kind; value is cast per branch, and kinds 9 and 22
     * ignore it.
     */
    override fun accept(value: Any) {
        when (kind) {
            3 -> {
                val error = value as Throwable
                // The presenter's shared LogsImpl is filled with the method and throwable before
                // log() sends it.
                val logs: LogsImpl = (target as DialogPrintStatusPresenter).logs
                logs.setMethod("onRxBusEventNoLifecycleBinding DialogPrintStatusView")
                logs.setThrowable(error)
                logs.log()
            }
            4 -> {
                val error = value as Throwable
                LogHelper.logThrowable((target as DiscountListPresenter).logs, "discount.search", error, 5)
            }
            9 -> {
                val dialog = target as ExportAccessLogDialog
                // The ?. access does nothing when the fragment's underlying Dialog is null.
                dialog.dialog?.dismiss()
            }
            20 -> {
                val events = value as FilteredEvents
                val activity = target as MyEventsActivity
                // Both fragments get the same activity and presenter; only the event list differs,
                // upcoming first, then past.
                activity.upcomingEventsFragment.displayEvents(activity, events.getUpcomingEvents(), activity.presenter as MyEventsPresenter)
                activity.pastEventsFragment.displayEvents(activity, events.getPastEvents(), activity.presenter as MyEventsPresenter)
            }
            22 -> {
                val activity = target as ParticipantFormActivty
                // 8 is View.GONE and 0 is View.VISIBLE, so only the something-went-wrong view
                // stays shown.
                activity.recyclerView.visibility = 8
                activity.viewPlaceHolder.visibility = 8
                activity.viewSomethingWrong.visibility = 0
                activity.textViewEmpty.visibility = 8
            }
            else -> {
                val model = value as ParticipantFormModel
                val size = model.getParticipantFormValuesModels().size
                val activity = target as ParticipantFormActivty
                // Zero form values shows only the empty text; any other count shows only the list.
                if (size == 0) {
                    activity.textViewEmpty.visibility = 0
                    activity.recyclerView.visibility = 8
                    activity.viewPlaceHolder.visibility = 8
                    activity.viewSomethingWrong.visibility = 8
                } else {
                    activity.viewPlaceHolder.visibility = 8
                    activity.viewSomethingWrong.visibility = 8
                    activity.recyclerView.visibility = 0
                    activity.recyclerView.layoutManager = LinearLayoutManager(activity)
                    activity.recyclerView.setHasFixedSize(true)
                    // Orientation 1 is DividerItemDecoration.VERTICAL, matching the default
                    // vertical LinearLayoutManager.
                    activity.recyclerView.addItemDecoration(DividerItemDecoration(activity, 1))
                    val adapter = ParticipantFormAdapter(model.getParticipantFormValuesModels(), activity)
                    // The form adapter is wrapped for bottom slide-in item animation before it is
                    // set on the list.
                    val animatedAdapter = SlideInBottomAnimationAdapter(adapter)
                    activity.recyclerView.adapter = SlideInBottomAnimationAdapter(animatedAdapter)
                }
            }
        }
    }

    override fun apply(value: SessionEvent): ByteArray {
        // Encodes the session event with the sessions JSON encoder and returns that text as UTF-8
        // bytes.
        val json = SessionEvents.SESSION_EVENT_ENCODER.encode(value)
        return json.toByteArray(Charsets.UTF_8)
    }

    override fun onActivityResult(result: ActivityResult) {
        // The served Intercom sheet launches nothing for a result, so it has no step to hand this to.
        throw UnsupportedOperationException("IntercomSheetActivity has no activity-result step in the served Intercom (sheet: $target, result: $result).")
    }

    /**
     * Links the completer to the target future: propagateTransform with an identity function
     * passes the future's value through unchanged, on the direct executor, so completion runs on
     * the thread that finishes the future. The returned string is the resolver's description tag.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        val executor: Executor = CameraXExecutors.directExecutor()
        val future = target as ListenableFuture<*>
        HiddenMembers.callHidden(Futures::class.java, "propagateTransform", null, false, future, androidx.arch.core.util.Function<Any?, Any?> { it }, completer, executor)
        return "nonCancellationPropagating[$future]"
    }

    override fun onImageAvailable(imageReader: ImageReaderProxy) {
        val reader = target as MetadataImageReader
        // Raising the unacquired-image count under the reader's own mLock keeps it consistent with
        // other code holding that lock; imageIncoming runs after the count is raised and the lock
        // is released.
        synchronized(HiddenMembers.getHidden(reader, "mLock")) {
            HiddenMembers.setHidden(reader, "mUnAcquiredAvailableImageCount", HiddenMembers.getHidden(reader, "mUnAcquiredAvailableImageCount") as Int + 1)
        }
        HiddenMembers.callHidden(MetadataImageReader::class.java, "imageIncoming", reader, imageReader)
    }

    override fun apply(first: Any, second: Any): Call<*> {
        // Delegates to the wrapped two-argument function; a result that is not a retrofit Call
        // fails with ClassCastException.
        return (target as Function2<Any?, Any?, *>).invoke(first, second) as Call<*>
    }

    override fun test(value: Any): Boolean {
        val event = value as MultiFormParticipantDataView.MultiFormValidationEvent
        val presenter = target as MultiFormParticipantDataPresenter
        // Only events whose index matches this presenter's position pass, so each form page's
        // presenter ignores events meant for other pages.
        return event.index == presenter.position
    }

    /**
     * Kinds 0 and 1 write into a MediaMetricsListener's fields; every other kind forwards the
     * stored value to a Player.Listener.
     */
    override fun invoke(listener: Any) {
        when (kind) {
            0 -> {
                val metrics = listener as MediaMetricsListener
                val counters = target as DecoderCounters
                // Adds to running totals rather than replacing them, so events accumulate; for
                // example, 3 dropped frames so far plus 5 dropped buffers gives 8.
                HiddenMembers.setHidden(metrics, "droppedFrames", HiddenMembers.getHidden(metrics, "droppedFrames") as Int + counters.droppedBufferCount)
                HiddenMembers.setHidden(metrics, "playedFrames", HiddenMembers.getHidden(metrics, "playedFrames") as Int + counters.renderedOutputBufferCount)
            }
            1 -> {
                val metrics = listener as MediaMetricsListener
                HiddenMembers.setHidden(metrics, "ioErrorType", (target as MediaLoadData).dataType)
            }
            // Kinds 6 and 7 forward cues and metadata; any other kind is treated as a video size
            // change.
            6 -> (listener as Player.Listener).onCues(target as CueGroup)
            7 -> (listener as Player.Listener).onMetadata(target as Metadata)
            else -> (listener as Player.Listener).onVideoSizeChanged(target as VideoSize)
        }
    }

    /**
     * Closes the image proxy once the task finishes, since onComplete runs on success and on
     * failure alike.
     */
    override fun onComplete(task: Task<Any?>) {
        (target as SettableImageProxy).close()
    }

    override fun onCompleted(response: ImageResponse?) {
        // Hands the image response, with the view as first argument, to ProfilePictureView's
        // lambda through HiddenMembers.
        HiddenMembers.callHidden(ProfilePictureView::class.java, "sendImageRequest\$lambda-2", null, target as ProfilePictureView, response)
    }

    override fun onFailure(e: Exception) {
        val activity = target as QrCodeScannerActivity
        // Duration 0 is Toast.LENGTH_SHORT; the exception is also printed to the error stream.
        Toast.makeText(activity, "Leitura do c\u00f3digo falhou.", 0).show()
        e.printStackTrace()
    }

    /**
     * The search bar is focusable in touch mode exactly while touch exploration is enabled.
     */
    override fun onTouchExplorationStateChanged(enabled: Boolean) {
        (target as SearchBar).isFocusableInTouchMode = enabled
    }

    override fun run() {
        // Kind 15 pushes the user to Intercom; every other kind reports that check-ins finished.
        when (kind) {
            15 -> IntercomLoginDaoImpl.updateIntercomUser(target as UserModel)
            else -> (target as MultipleCheckInsView).onCheckInsCompleted()
        }
    }

    override fun onCompleted(result: LoginClient.Result) {
        // Passes the login result, with the fragment as first argument, to LoginFragment's
        // onCreate lambda through HiddenMembers.
        HiddenMembers.callHidden(LoginFragment::class.java, "onCreate\$lambda-0", null, target as LoginFragment, result)
    }

    override fun apply(input: Void?): ListenableFuture<Void?> {
        // Ignores the void input and returns the CameraX instance's initialize future to chain on.
        return (target as CameraX).getInitializeFuture() as ListenableFuture<Void?>
    }
}
