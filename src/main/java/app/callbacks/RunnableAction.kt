package app.callbacks


import androidx.activity.ComponentActivity
import androidx.activity.ComponentDialog
import androidx.camera.core.SurfaceOutput
import androidx.camera.core.impl.CameraCaptureCallback
import androidx.camera.core.impl.CameraStateRegistry
import androidx.camera.core.impl.CaptureConfig
import androidx.camera.core.impl.SessionConfig
import androidx.camera.core.processing.DefaultSurfaceProcessor
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.ui.DefaultTimeBar
import androidx.work.CoroutineWorker
import androidx.work.impl.workers.ConstraintTrackingWorker

import com.facebook.GraphRequest
import com.facebook.appevents.cloudbridge.AppEventsConversionsAPITransformerWebRequests
import com.facebook.bolts.CancellationTokenSource
import com.github.aakira.expandablelayout.ExpandableRelativeLayout
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.common.util.concurrent.ListenableFuture
import com.mivatix.organizer.barcodescan.view.widget.CornerPointsOverlayView
import com.mivatix.organizer.configcheckin.view.ConfigCheckInActivity
import com.mivatix.organizer.core.presenter.BasePresenter
import com.mivatix.organizer.core.security.developermode.exceptions.DeveloperModeEnabledException
import com.mivatix.organizer.dialog.view.DialogPrintStatus

import io.intercom.android.sdk.IntercomStatusCallback



import retrofit2.Call

// Runnable that performs one of several posted actions, selected by [kind].
class RunnableAction(
    val target: Any?,
    val kind: Int,
) : Runnable {

    // Error-listener form; always runs the session error action.
    constructor(errorListener: SessionConfig.ErrorListener, config: SessionConfig) : this(errorListener, 7)

    /**
     * Each branch casts target to the type that branch expects, so pairing a kind with a target of
     * another type throws ClassCastException. Any kind outside 0..27 falls through to the
     * DiscreteSeekBar branch.
     */
    @Suppress("NestedBlockDepth", "ReturnCount", "TooGenericExceptionCaught")
    override fun run() {
        when (kind) {
            0 -> {
                // The pending hover-exit state (q2, k2) and its dispatch live in AndroidComposeView,
                // which is internal to Compose, so this posted action cannot be run from here.
                throw UnsupportedOperationException("The ACTION_HOVER_EXIT dispatch is internal to AndroidComposeView.")
            }
            1 -> (target as IntercomStatusCallback).onSuccess()
            // AppEventQueue and FlushReason are internal to the Facebook SDK.
            2 -> throw UnsupportedOperationException("AppEventQueue flushing is internal to the Facebook SDK (reason: $target).")
            3 -> AppEventsConversionsAPITransformerWebRequests.transformGraphRequestAndSendToCAPIGEndPoint(
                target as GraphRequest
            )
            4 -> {
                val basePresenter = target as BasePresenter<*>
                val message = "The issue was identified in class ${basePresenter.javaClass.simpleName}"
                // This branch always throws. The message carries the runtime simple name of the
                // concrete presenter class, not the declared BasePresenter type.
                throw DeveloperModeEnabledException(message)
            }
            5 -> (target as Call<*>).cancel()
            6 -> (target as CameraCaptureCallback).onCaptureCancelled(CaptureConfig.DEFAULT_ID)
            7 -> {
                val variable = SessionConfig.SessionError.SESSION_ERROR_SURFACE_NEEDS_RESET
                (target as SessionConfig.ErrorListener).onError(SessionConfig.defaultEmptySessionConfig(), variable)
            }
            8 -> (target as CameraStateRegistry.OnOpenAvailableListener).onOpenAvailable()
            9 -> (target as CameraStateRegistry.OnConfigureAvailableListener).onConfigureAvailable()
            10 -> (target as CancellationTokenSource).cancel()
            11 -> (target as CarouselLayoutManager).notifyItemSizeChanged()
            // The view matching that this action runs is private to CodelessMatcher.
            12 -> throw UnsupportedOperationException("CodelessMatcher view matching is private to the Facebook SDK.")
            13 -> (target as ComponentActivity).invalidateMenu()
            14 -> (target as ComponentDialog).onBackPressed()
            15 -> ConfigCheckInActivity.backPressedFromDialog(
                target as ConfigCheckInActivity
            )
            // Resolves the delegate worker and starts it once its constraints are met.
            16 -> {
                // startWork() runs this setup: it resolves the delegate worker named in the input
                // data, then starts it once its constraints are met (Failure or Retry otherwise).
                (target as ConstraintTrackingWorker).startWork()
            }
            17 -> (target as CornerPointsOverlayView).run {
                // Corners are cleared before invalidate, so the next draw has none to render.
                corners = null
                invalidate()
            }
            18 -> (target as CoroutineWorker).onStopped()
            19 -> (target as DefaultAnalyticsCollector).release()
            // FragmentTransition is internal to androidx.fragment; this is what its
            // setViewVisibility does.
            20 -> for (view in target as ArrayList<*>) {
                (view as android.view.View).visibility = android.view.View.INVISIBLE
            }
            21 -> (target as SurfaceOutput).close()
            // Marks the processor for release and releases it once no work is pending.
            22 -> (target as DefaultSurfaceProcessor).release()
            // Stopping the scrub is private to DefaultTimeBar.
            23 -> throw UnsupportedOperationException("DefaultTimeBar scrubbing is private to media3 (target: $target).")
            // cancel(true) also permits interrupting the task if it is already running.
            24 -> (target as ListenableFuture<*>).cancel(true)
            // Animates the layout to its closed position; the stand-in library keeps the
            // animation state private, so this is its collapse().
            25 -> (target as ExpandableRelativeLayout).collapse()
            // The status poll this action runs is private to DeviceAuthDialog.
            26 -> throw UnsupportedOperationException("DeviceAuthDialog polling is private to the Facebook SDK (target: $target).")
            27 -> {
                val dialog = (target as DialogPrintStatus).dialog
                // A null dialog means nothing to dismiss, and no call is made.
                if (dialog != null) {
                    dialog.dismiss()
                }
            }
            // Showing the value indicator is private to DiscreteSeekBar.
            else -> throw UnsupportedOperationException("The DiscreteSeekBar indicator is private to the library (target: $target).")
        }
    }
}
