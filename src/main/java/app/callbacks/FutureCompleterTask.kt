package app.callbacks

import android.app.job.JobParameters
import android.content.Context
import android.graphics.SurfaceTexture
import android.os.Bundle
import android.view.Surface

import androidx.camera.camera2.internal.Camera2CameraControlImpl
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.SafeCloseImageReaderProxy
import androidx.camera.core.SurfaceRequest
import androidx.camera.core.impl.CameraCaptureCallback
import androidx.camera.core.impl.CameraCaptureFailure
import androidx.camera.core.impl.CameraCaptureResult
import androidx.camera.core.impl.utils.executor.CameraXExecutors
import androidx.camera.core.impl.utils.futures.Futures
import androidx.camera.core.processing.DefaultSurfaceProcessor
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
import androidx.work.impl.workers.ConstraintTrackingWorker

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
import io.intercom.android.sdk.helpcenter.articles.`ArticleFragment$renderContent$1$2`

import java.util.ArrayList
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

    /**
     * Each kind expects its own types for target and payload; a mismatched pairing fails here with
     * ClassCastException, and any kind above 28 reaches the LoginButton branch.
     */
    override fun run() {
        when (kind) {
            0 -> AccessTokenManager.b(
                target as AccessTokenManager,
                payload as AccessToken.AccessTokenRefreshCallback
            )

            1 -> AppEventQueue.b(target as AccessTokenAppIdPair, payload as AppEvent)
            2 -> AppEventQueue.d(
                target as AccessTokenAppIdPair,
                payload as SessionEventsState
            )

            3 -> AppEventsLoggerImpl.Companion.a(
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

            5 -> `ArticleFragment$renderContent$1$2`.a(
                target as IntercomFragmentHelpCenterArticleBinding,
                payload as `ArticleFragment$renderContent$1$2`
            )

            6 -> (target as AudioRendererEventListener.EventDispatcher).b.k(payload as String)
            7 -> Futures.h(
                true,
                CallbackToFutureAdapter.a(
                    EventStatsErrorHandler(
                        target as Camera2CameraControlImpl,
                        (target as Camera2CameraControlImpl).p()
                    )
                ),
                payload as CallbackToFutureAdapter.Completer<*>,
                CameraXExecutors.a()
            )

            8 -> (target as CameraCaptureCallback).b(payload as CameraCaptureResult)
            9 -> (target as CameraCaptureCallback).c(payload as CameraCaptureFailure)
            10 -> {
                val texture = payload as SurfaceTexture
                val surface = target as Surface
                // Both objects are released here, so neither can be used again by whoever still
                // holds them.
                surface.release()
                texture.release()
            }

            11 -> CodelessLoggingEventListener.a(
                payload as Bundle,
                target as String
            )

            12 -> {
                Assertions.e(null)
                (payload as VideoSink.Listener).b()
            }

            13 -> {
                // Every controller receives the tracker's current value, first stored on it and
                // then passed on; an empty list does nothing.
                val listeners = target as List<ConstraintListener<*>>
                val tracker = payload as ConstraintTracker<*>
                listeners.forEach {
                    val value = tracker.e
                    val track = it as ConstraintController<Any?>
                    track.d = value
                    track.d(track.e, value)
                }
            }

            14 -> {
                val worker = target as ConstraintTrackingWorker
                val worker2 = payload as ListenableFuture<*>
                // The check of worker.p and the completion of worker.x happen under the same lock,
                // so another thread holding worker.g cannot change p between them. When p is set,
                // a Retry result is used instead of forwarding the inner future.
                synchronized(worker.g) {
                    if (worker.p) {
                        worker.x.j(
                            ListenableWorker.Result.Retry()
                        )
                    } else {
                        worker.x.l(worker2)
                    }
                }
            }

            15 -> {
                val view = target as android.view.View
                val rect = payload as android.graphics.Rect

                FragmentTransitionImpl.g(view, rect)
            }

            16 -> {
                val processor = target as DefaultSurfaceProcessor
                processor.Q++
                processor.f.d(true)
                processor.f.c()
                // The texture is bound to processor.f.i, which was set up by the two calls above.
                val texture = SurfaceTexture(processor.f.i)
                val request = payload as SurfaceRequest
                // The size is set before the Surface is created, so buffers default to the
                // requested resolution, for example 1920 by 1080.
                texture.setDefaultBufferSize(
                    request.b.getWidth(),
                    request.b.getHeight()
                )
                val surface = Surface(texture)
                request.a(
                    surface,
                    processor.p,
                    SurfaceRequestConsumer(processor, texture, surface)
                )
                // The frame listener is attached only after the surface has been handed to the
                // request; callbacks run on the handler processor.x.
                texture.setOnFrameAvailableListener(processor, processor.x)
            }

            17 -> {
                val future = target as ListenableFuture<*>
                // A future that has already completed is left alone. Otherwise the completer fails
                // first with the timeout and the future is then cancelled with interruption.
                if (!future.isDone) {
                    val exception = TimeoutException(
                        "Cannot complete surfaceList within 5000"
                    )
                    (payload as CallbackToFutureAdapter.Completer<*>).c(exception)
                    future.cancel(true)
                }
            }

            18 -> {
                (target as DetailsOnPendingSalesPresenter).attachView(
                    payload as DetailsOnPendingSalesActivity,
                    (target as DetailsOnPendingSalesPresenter).bo
                )
            }

            19 -> {
                (target as DetailsOnTotalSoldPresenter).attachView(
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
                // The queue is drained only after it accepts the runnable; a refused offer throws
                // rather than dropping the runnable.
                if (queue.d.offer(runnable)) {
                    queue.a()
                } else {
                    throw IllegalStateException("cannot enqueue any more runnables")
                }
            }

            22 -> FacebookSdk.i(target as Context, payload as String)
            23 -> FetchedAppSettingsManager.a(
                target as FetchedAppSettingsManager.FetchedAppSettingsCallback,
                payload as FetchedAppSettings
            )

            24 -> GraphRequest.Companion.b(target as ArrayList<GraphRequest>, payload as GraphRequestBatch)
            25 -> {
                val defaults = ImageAnalysis.r
                (target as SafeCloseImageReaderProxy).c()
                (payload as SafeCloseImageReaderProxy?)?.c()
            }

            26 -> {
                val source = payload as TaskCompletionSource<Any?>
                val imageDownload = target as ImageDownload
                // Any Exception from the download goes to the task; an Error still escapes run.
                try {
                    source.setResult(imageDownload.a())
                } catch (exception: Exception) {
                    source.setException(exception)
                }
            }

            27 -> InAppPurchaseBillingClientWrapper.a(
                target as InAppPurchaseBillingClientWrapper,
                payload as Runnable
            )

            // The false argument asks JobScheduler not to reschedule this job.
            28 -> (target as JobInfoSchedulerService).jobFinished(
                payload as JobParameters,
                false
            )

            else -> LoginButton.b(
                target as LoginButton,
                payload as FetchedAppSettings
            )
        }
    }

    /**
     * The FragmentTransitionImpl argument is not stored; the View becomes the target and the Rect,
     * passed as kind, becomes the payload of kind 15.
     */
    constructor(target: FragmentTransitionImpl, payload: android.view.View, kind: android.graphics.Rect) : this(15, payload, kind)
}
