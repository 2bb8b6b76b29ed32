/*
 * Runs one deferred callback chosen by kind, casting target and payload to the types that branch
 * expects and handing them on: to SDK lambdas named through HiddenMembers, to listener and capture
 * callbacks, into futures and completers, or to release and close calls. The task keeps only its
 * three constructor values, so a kind paired with arguments of the wrong types fails with a
 * ClassCastException when it runs, not when it is built. Several branches also read or write
 * hidden fields of the target through HiddenMembers, so they depend on those member names existing
 * at run time.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.callbacks

import android.app.job.JobParameters
import android.content.Context
import android.graphics.SurfaceTexture
import android.os.Bundle
import android.os.Handler
import android.view.Surface

import androidx.camera.camera2.internal.Camera2CameraControlImpl
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.SafeCloseImageReaderProxy
import androidx.camera.core.SurfaceRequest
import androidx.camera.core.impl.CameraCaptureCallback
import androidx.camera.core.impl.CameraCaptureFailure
import androidx.camera.core.impl.CameraCaptureResult
import androidx.camera.core.impl.CaptureConfig
import androidx.camera.core.impl.utils.executor.CameraXExecutors
import androidx.camera.core.impl.utils.futures.Futures
import androidx.camera.core.processing.DefaultSurfaceProcessor
import androidx.camera.core.processing.OpenGlRenderer
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.fragment.app.FragmentTransitionImpl
import androidx.lifecycle.DispatchQueue
import androidx.media3.common.util.Assertions
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.video.VideoSink
import androidx.work.ListenableWorker
import androidx.work.impl.constraints.ConstraintListener
import androidx.work.impl.constraints.controllers.ConstraintController
import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.workers.ConstraintTrackingWorker
import androidx.transition.FragmentTransitionSupport

import com.facebook.AccessToken
import com.facebook.AccessTokenManager
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.GraphRequestBatch
import com.facebook.appevents.AccessTokenAppIdPair
import com.facebook.appevents.AppEvent
import com.facebook.appevents.AppEventQueue
import com.facebook.appevents.AppEventsLoggerImpl
import com.facebook.appevents.SessionEventsState
import com.facebook.appevents.codeless.CodelessLoggingEventListener
import com.facebook.appevents.iap.InAppPurchaseBillingClientWrapper
import com.facebook.internal.FetchedAppSettings
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.login.widget.LoginButton
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.messaging.ImageDownload
import com.google.firebase.perf.config.DeviceCacheManager
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.v1.ApplicationProcessState
import com.google.firebase.perf.v1.TraceMetric
import com.mivatix.organizer.eventstats.details.pending.presenter.DetailsOnPendingSalesPresenter
import com.mivatix.organizer.eventstats.details.pending.view.DetailsOnPendingSalesActivity
import com.mivatix.organizer.eventstats.details.total.presenter.DetailsOnTotalSoldPresenter
import com.mivatix.organizer.eventstats.details.total.view.DetailsOnTotalSoldActivity

import io.intercom.android.sdk.databinding.IntercomFragmentHelpCenterArticleBinding

import java.util.ArrayList
import java.util.concurrent.Executor
import java.util.concurrent.TimeoutException

/**
 * Runs one of several deferred callbacks; [kind] selects which one,
 * [target] and [payload] are its two arguments.
 */
class FutureCompleterTask(
    val kind: Int,
    val target: Any?,
    val payload: Any?
) : Runnable {

    override fun run() {
        // Kinds 0 to 28 each have their own branch; every other value, negatives included, falls
        // to the final LoginButton branch.
        when (kind) {
            // Like most callHidden branches here, this one passes the class, the member name and
            // null, followed by target and then payload.
            0 -> HiddenMembers.callHidden(
                AccessTokenManager::class.java, "refreshCurrentAccessToken\$lambda-0", null,
                target as AccessTokenManager,
                payload as AccessToken.AccessTokenRefreshCallback
            )

            1 -> HiddenMembers.callHidden(AppEventQueue::class.java, "add\$lambda-3", null, target as AccessTokenAppIdPair, payload as AppEvent)
            2 -> HiddenMembers.callHidden(
                AppEventQueue::class.java, "handleResponse\$lambda-5", null,
                target as AccessTokenAppIdPair,
                payload as SessionEventsState
            )

            3 -> HiddenMembers.callHidden(
                AppEventsLoggerImpl.Companion::class.java, "initializeLib\$lambda-4", null,
                target as Context,
                payload as AppEventsLoggerImpl
            )

            4 -> {
                val appStartTrace = target as AppStartTrace
                appStartTrace.g.d(
                    (payload as TraceMetric.Builder).g() as TraceMetric,
                    ApplicationProcessState.FOREGROUND_BACKGROUND
                )
            }

            // The owning class is looked up by its binary name string, with $ separating nested
            // classes, and payload is passed without a cast, so any value reaches the member.
            5 -> HiddenMembers.callHidden(
                HiddenMembers.forName("io.intercom.android.sdk.helpcenter.articles.ArticleFragment\$renderContent\$1\$2"), "onTransitionCompleted\$lambda-0", null,
                target as IntercomFragmentHelpCenterArticleBinding,
                payload
            )

            // The dispatcher's listener field is read directly and told that the decoder named by
            // payload was released, on whatever thread runs this task.
            6 -> (HiddenMembers.getHidden(target as AudioRendererEventListener.EventDispatcher, "listener") as AudioRendererEventListener).onAudioDecoderReleased(payload as String)
            // updateSessionConfigSynchronous runs at once on the control, and its Long result goes
            // with the control into the resolver; Futures.propagate then settles the payload
            // completer with whatever value or failure the new future ends with.
            7 -> Futures.propagate(
                CallbackToFutureAdapter.getFuture(
                    EventStatsErrorHandler(
                        target as Camera2CameraControlImpl,
                        HiddenMembers.callHidden(Camera2CameraControlImpl::class.java, "updateSessionConfigSynchronous", target) as Long
                    ) as CallbackToFutureAdapter.Resolver<Any?>
                ),
                payload as CallbackToFutureAdapter.Completer<Any?>
            )

            // Both capture branches report under CaptureConfig.DEFAULT_ID rather than a
            // per-request id.
            8 -> (target as CameraCaptureCallback).onCaptureCompleted(CaptureConfig.DEFAULT_ID, payload as CameraCaptureResult)
            9 -> (target as CameraCaptureCallback).onCaptureFailed(CaptureConfig.DEFAULT_ID, payload as CameraCaptureFailure)
            // The Surface is released before the SurfaceTexture it wraps, so the texture is not
            // freed while a live Surface still points at it.
            10 -> {
                val texture = payload as SurfaceTexture
                val surface = target as Surface
                surface.release()
                texture.release()
            }

            11 -> HiddenMembers.callHidden(
                CodelessLoggingEventListener::class.java, "logEvent\$lambda-0", null,
                target as String,
                payload as Bundle
            )

            12 -> {
                // A null target fails here with an IllegalStateException before the listener hears
                // of the dropped frame.
                Assertions.checkStateNotNull(target)
                (payload as VideoSink.Listener).onFrameDropped(target as VideoSink)
            }

            13 -> {
                val listeners = target as List<ConstraintListener<*>>
                val tracker = payload as ConstraintTracker<*>
                // The tracker's state is read afresh for each listener, and each listener is cast
                // unchecked to ConstraintController<Any?>; an empty list does nothing.
                listeners.forEach {
                    val value = tracker.state
                    val track = it as ConstraintController<Any?>
                    track.onConstraintChanged(value)
                }
            }

            14 -> {
                val worker = target as ConstraintTrackingWorker
                val worker2 = payload as ListenableFuture<*>
                val future = HiddenMembers.getHidden(worker, "future") as SettableFuture<ListenableWorker.Result>
                // Checking areConstraintsUnmet and settling the future happen under the worker's
                // lock, so code that changes the flag under the same lock cannot slip between
                // them.
                synchronized(HiddenMembers.getHidden(worker, "lock")) {
                    // Unmet constraints give a retry result; otherwise setFuture chains the outer
                    // future to payload, so it ends with the inner worker's result or failure.
                    if (HiddenMembers.getHidden(worker, "areConstraintsUnmet") as Boolean) {
                        future.set(
                            ListenableWorker.Result.retry()
                        )
                    } else {
                        future.setFuture(worker2 as ListenableFuture<ListenableWorker.Result>)
                    }
                }
            }

            15 -> {
                val view = target as android.view.View
                val rect = payload as android.graphics.Rect

                // The bounds step uses no state of the transition implementation that asked for it.
                HiddenMembers.callHidden(FragmentTransitionImpl::class.java, "getBoundsOnScreen", FragmentTransitionSupport(), view, rect)
            }

            16 -> {
                val processor = target as DefaultSurfaceProcessor
                // The processor's input surface count goes up by one for each request served here,
                // before any GL object is made.
                HiddenMembers.setHidden(processor, "mInputSurfaceCount", HiddenMembers.getHidden(processor, "mInputSurfaceCount") as Int + 1)
                val renderer = HiddenMembers.getHidden(processor, "mGlRenderer") as OpenGlRenderer
                // getTextureName checks that the renderer is set up and on its GL thread first.
                val texture = SurfaceTexture(renderer.textureName)
                val request = payload as SurfaceRequest
                // The texture's buffers are sized to the requested resolution, so a 1920x1080
                // request yields 1920x1080 frames.
                texture.setDefaultBufferSize(
                    request.resolution.getWidth(),
                    request.resolution.getHeight()
                )
                val surface = Surface(texture)
                // The consumer, given the processor, texture and surface, runs on the GL executor
                // once the request reports its result.
                request.provideSurface(
                    surface,
                    HiddenMembers.getHidden(processor, "mGlExecutor") as Executor,
                    SurfaceRequestConsumer(processor, texture, surface) as androidx.core.util.Consumer<SurfaceRequest.Result>
                )
                // The frame listener is attached only after the surface has been handed to the
                // request; callbacks run on the processor's GL handler.
                texture.setOnFrameAvailableListener(processor, HiddenMembers.getHidden(processor, "mGlHandler") as Handler)
            }

            17 -> {
                // The completer fails with a TimeoutException and the future is cancelled with
                // interruption allowed only if the future is not done when this runs; a finished
                // future is left as it is.
                val future = target as ListenableFuture<*>
                if (!future.isDone) {
                    val exception = TimeoutException(
                        "Cannot complete surfaceList within 5000"
                    )
                    (payload as CallbackToFutureAdapter.Completer<*>).setException(exception)
                    future.cancel(true)
                }
            }

            // Both presenter branches reload historical stats for the activity in payload, passing
            // the presenter's own bo value back into it.
            18 -> {
                (target as DetailsOnPendingSalesPresenter).loadHistoricalStats(
                    payload as DetailsOnPendingSalesActivity,
                    (target as DetailsOnPendingSalesPresenter).bo
                )
            }

            19 -> {
                (target as DetailsOnTotalSoldPresenter).loadHistoricalStats(
                    payload as DetailsOnTotalSoldActivity,
                    (target as DetailsOnTotalSoldPresenter).bo
                )
            }

            20 -> {
                val manager = target as DeviceCacheManager
                val context = payload as Context?
                if (manager.a == null && context != null) {
                    manager.a =
                        context.getSharedPreferences(
                            "FirebasePerfSharedPrefs",
                            0
                        )
                }
            }

            21 -> {
                val queue = target as DispatchQueue
                val runnable = payload as Runnable
                // The runnable is already in the queue when drainQueue is called; if offer refuses
                // it, the task throws rather than dropping it silently.
                if ((HiddenMembers.getHidden(queue, "queue") as java.util.Queue<Runnable>).offer(runnable)) {
                    queue.drainQueue()
                } else {
                    throw IllegalStateException("cannot enqueue any more runnables")
                }
            }

            22 -> HiddenMembers.callHidden(FacebookSdk::class.java, "publishInstallAsync\$lambda-15", null, target as Context, payload as String)
            23 -> HiddenMembers.callHidden(
                FetchedAppSettingsManager::class.java, "pollCallbacks\$lambda-2", null,
                target as FetchedAppSettingsManager.FetchedAppSettingsCallback,
                payload as FetchedAppSettings
            )

            24 -> HiddenMembers.callHidden(GraphRequest.Companion::class.java, "runCallbacks\$lambda-2", null, target as ArrayList<GraphRequest>, payload as GraphRequestBatch)
            25 -> {
                val defaults = ImageAnalysis.DEFAULT_CONFIG
                (target as SafeCloseImageReaderProxy).safeClose()
                (payload as SafeCloseImageReaderProxy?)?.safeClose()
            }

            26 -> {
                val source = payload as TaskCompletionSource<Any?>
                val imageDownload = target as ImageDownload
                // blockingDownload runs on the calling thread; its value or any Exception it
                // throws settles the completion source.
                try {
                    source.setResult(imageDownload.blockingDownload())
                } catch (exception: Exception) {
                    source.setException(exception)
                }
            }

            27 -> HiddenMembers.callHidden(
                InAppPurchaseBillingClientWrapper::class.java, "queryPurchaseHistory\$lambda-0", null,
                target as InAppPurchaseBillingClientWrapper,
                payload as Runnable
            )

            // Passing false to jobFinished tells JobScheduler not to reschedule this job.
            28 -> (target as JobInfoSchedulerService).jobFinished(
                payload as JobParameters,
                false
            )

            else -> HiddenMembers.callHidden(
                LoginButton::class.java, "checkToolTipSettings\$lambda-3\$lambda-2", null,
                target as LoginButton,
                payload as FetchedAppSettings
            )
        }
    }

    /**
     * Builds a kind-15 task from the View and Rect; the FragmentTransitionImpl argument is not
     * kept, and that branch makes its own FragmentTransitionSupport.
     */
    constructor(target: FragmentTransitionImpl, payload: android.view.View, kind: android.graphics.Rect) : this(15, payload, kind)
}
