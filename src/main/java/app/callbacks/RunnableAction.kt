/*
 * Runs one of many short posted tasks against a single target object, chosen by kind: UI
 * invalidation and dismissal, camera and surface callbacks, cancellation of calls and futures, app
 * event flushes, and starting a constraint-tracked worker. Each branch casts target to the type it
 * needs, so the kind and target given at construction must match or run throws ClassCastException.
 * Several branches reach members of the target's class by name through HiddenMembers, reading or
 * writing named fields or calling named functions. The secondary constructor fixes kind 7 and
 * stores a SessionConfig, which only that branch reads.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.callbacks

import android.animation.ValueAnimator
import android.view.MotionEvent
import android.view.View

import androidx.activity.ComponentActivity
import androidx.activity.ComponentDialog
import androidx.camera.core.SurfaceOutput
import androidx.camera.core.impl.CameraCaptureCallback
import androidx.camera.core.impl.CameraStateRegistry
import androidx.camera.core.impl.CaptureConfig
import androidx.camera.core.impl.SessionConfig
import androidx.camera.core.processing.DefaultSurfaceProcessor
import androidx.compose.ui.platform.AndroidComposeView
import androidx.fragment.app.FragmentTransition
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.ui.DefaultTimeBar
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import androidx.work.Logger
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.constraints.WorkConstraintsTrackerImpl
import androidx.work.impl.model.WorkSpecDao_Impl
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.workers.ConstraintTrackingWorker

import com.facebook.GraphRequest
import com.facebook.appevents.AppEventQueue
import com.facebook.appevents.FlushReason
import com.facebook.appevents.cloudbridge.AppEventsConversionsAPITransformerWebRequests
import com.facebook.appevents.codeless.CodelessMatcher
import com.facebook.bolts.CancellationTokenSource
import com.facebook.login.DeviceAuthDialog
import com.github.aakira.expandablelayout.ExpandableRelativeLayout
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.common.util.concurrent.ListenableFuture
import com.mivatix.organizer.barcodescan.view.widget.CornerPointsOverlayView
import com.mivatix.organizer.configcheckin.view.ConfigCheckInActivity
import com.mivatix.organizer.core.presenter.BasePresenter
import com.mivatix.organizer.core.security.developermode.exceptions.DeveloperModeEnabledException
import com.mivatix.organizer.dialog.view.DialogPrintStatus

import io.intercom.android.sdk.IntercomStatusCallback

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar

import retrofit2.Call

// Runnable that performs one of several posted actions, selected by [kind].
class RunnableAction(
    val target: Any?,
    val kind: Int,
) : Runnable {

    // Error-listener form; always runs the session error action.
    constructor(errorListener: SessionConfig.ErrorListener, config: SessionConfig) : this(errorListener, 7) {
        // This body runs after the property initializer below, so the stored config is not reset
        // to null.
        sessionConfig = config
    }

    /**
     * Stays null whenever the primary constructor is used, and kind 7 then reports an empty
     * default session config.
     */
    private var sessionConfig: SessionConfig? = null

    @Suppress("NestedBlockDepth", "ReturnCount", "TooGenericExceptionCaught")
    override fun run() {
        // Kinds 0 to 27 each have their own branch; any other value, negatives included, falls to
        // showFloater.
        when (kind) {
            0 -> {
                val owner = target as AndroidComposeView
                // The hover-exit flag is cleared before the saved event is checked. That event
                // must exist, or the !! throws, and it must still be ACTION_HOVER_EXIT.
                HiddenMembers.setHidden(owner, "hoverExitReceived", false)
                val exitEvent = (HiddenMembers.getHidden(owner, "previousMotionEvent") as MotionEvent?)!!
                if (exitEvent.actionMasked != MotionEvent.ACTION_HOVER_EXIT) {
                    throw IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.")
                }
                // The saved exit event is sent through the named send member only after that check
                // passes.
                HiddenMembers.callHidden(AndroidComposeView::class.java, "sendMotionEvent-8iAsVTc", owner, exitEvent)
            }
            1 -> (target as IntercomStatusCallback).onSuccess()
            2 -> AppEventQueue.flushAndWait(
                target as FlushReason
            )
            3 -> AppEventsConversionsAPITransformerWebRequests.transformGraphRequestAndSendToCAPIGEndPoint(
                target as GraphRequest
            )
            4 -> {
                val basePresenter = target as BasePresenter<*>
                val message = "The issue was identified in class ${basePresenter.javaClass.simpleName}"
                // Always throws, with a message naming the presenter's runtime class, for example
                // "...in class FooPresenter" for a FooPresenter; the exception escapes on whatever
                // thread runs this.
                throw DeveloperModeEnabledException(message)
            }
            5 -> (target as Call<*>).cancel()
            // Reports the cancel under CaptureConfig.DEFAULT_ID rather than a specific capture id.
            6 -> (target as CameraCaptureCallback).onCaptureCancelled(CaptureConfig.DEFAULT_ID)
            7 -> {
                // Always reports SESSION_ERROR_SURFACE_NEEDS_RESET; with no stored config, the
                // listener receives SessionConfig.defaultEmptySessionConfig().
                val variable = SessionConfig.SessionError.SESSION_ERROR_SURFACE_NEEDS_RESET
                (target as SessionConfig.ErrorListener).onError(sessionConfig ?: SessionConfig.defaultEmptySessionConfig(), variable)
            }
            8 -> (target as CameraStateRegistry.OnOpenAvailableListener).onOpenAvailable()
            9 -> (target as CameraStateRegistry.OnConfigureAvailableListener).onConfigureAvailable()
            // Kinds 10, 12, 14, 18 and 26 each call a static lambda member by name, with a null
            // receiver and target as the only argument.
            10 -> HiddenMembers.callHidden(CancellationTokenSource::class.java, "cancelAfter\$lambda-6\$lambda-5", null,
                target as CancellationTokenSource
            )
            11 -> (target as CarouselLayoutManager).notifyItemSizeChanged()
            12 -> HiddenMembers.callHidden(CodelessMatcher::class.java, "startTracking\$lambda-1", null,
                target as CodelessMatcher
            )
            13 -> (target as ComponentActivity).invalidateMenu()
            14 -> HiddenMembers.callHidden(ComponentDialog::class.java, "onBackPressedDispatcher_delegate\$lambda\$0\$0", null,
                target as ComponentDialog
            )
            15 -> ConfigCheckInActivity.backPressedFromDialog(
                target as ConfigCheckInActivity
            )
            // Resolves the delegate worker and starts it once its constraints are met.
            16 -> {
                val worker = target as ConstraintTrackingWorker
                val outer = HiddenMembers.getHidden(worker, "future") as SettableFuture<ListenableWorker.Result>
                // A cancelled outer future ends the task without setting any result.
                if (!outer.isCancelled) {
                    val className = worker.inputData.keyValueMap.get("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME")
                        as? String
                    Logger.get()
                    // A missing or empty delegate class name fails the work at once.
                    if (className.isNullOrEmpty()) {
                        outer.set(ListenableWorker.Result.Failure())
                    } else {
                        run {
                            // Creates the delegate through the worker factory with the worker's
                            // own parameters and stores it in delegate; a null delegate fails the
                            // work.
                            HiddenMembers.setHidden(worker, "delegate", worker.workerFactory.createWorkerWithDefaultFallback(
                                worker.applicationContext, className,
                                HiddenMembers.getHidden(worker, "workerParameters") as WorkerParameters
                            ))
                            if (worker.delegate == null) {
                                outer.set(ListenableWorker.Result.Failure())
                                return@run
                            }
                            val workManagerImpl = WorkManagerImpl.getInstance(worker.applicationContext)
                            val workDatabase = workManagerImpl.workDatabase
                            val workSpecDao = workDatabase.workSpecDao() as WorkSpecDao_Impl
                            // Looks up this worker's WorkSpec by id; without one there are no
                            // constraints to check, so the work fails.
                            val workSpec = workSpecDao.getWorkSpec(worker.id.toString())
                            if (workSpec == null) {
                                outer.set(ListenableWorker.Result.Failure())
                                return@run
                            }
                            val tracker = WorkConstraintsTrackerImpl(workManagerImpl.trackers, worker)
                            // Loading only this WorkSpec into the tracker scopes
                            // areAllConstraintsMet to this worker's id.
                            tracker.replace(listOf(workSpec))
                            val id = worker.id.toString()
                            if (tracker.areAllConstraintsMet(id)) {
                                try {
                                    val delegate = checkNotNull(worker.delegate)
                                    // startWork is called on the current thread, and
                                    // FutureCompleterTask (kind 14) is registered on its future to
                                    // run on the worker's backgroundExecutor once that future
                                    // completes.
                                    val future = delegate.startWork()
                                    future.addListener(
                                        FutureCompleterTask(
                                            14, worker,
                                            future
                                        ),
                                        worker.backgroundExecutor
                                    )
                                } catch (th: Throwable) {
                                    // Under the worker's lock, a throw from startWork becomes
                                    // Retry when areConstraintsUnmet is set and Failure otherwise.
                                    synchronized(HiddenMembers.getHidden(worker, "lock")!!) {
                                        if (HiddenMembers.getHidden(worker, "areConstraintsUnmet") as Boolean) {
                                            outer.set(ListenableWorker.Result.Retry())
                                        } else {
                                            outer.set(ListenableWorker.Result.Failure())
                                        }
                                    }
                                }
                            } else {
                                // When the constraints are not met yet, the work is retried rather
                                // than started.
                                outer.set(ListenableWorker.Result.Retry())
                            }
                        }
                    }
                }
            }
            17 -> (target as CornerPointsOverlayView).run {
                // Clears the corner points and requests a redraw, so the overlay draws none.
                corners = null
                invalidate()
            }
            18 -> HiddenMembers.callHidden(CoroutineWorker::class.java, "_init_\$lambda\$0", null,
                target as CoroutineWorker
            )
            19 -> (target as DefaultAnalyticsCollector).run {
                // The event carrying the current media-period event time is sent before the
                // listener set is released, so registered listeners still receive it.
                HiddenMembers.callHidden(DefaultAnalyticsCollector::class.java, "sendEvent", this,
                    HiddenMembers.callHidden(DefaultAnalyticsCollector::class.java, "generateCurrentPlayerMediaPeriodEventTime", this), 1028, AnalyticsListenerEvent(24))
                (HiddenMembers.getHidden(this, "listeners") as ListenerSet<*>).release()
            }
            // The value 4 is View.INVISIBLE, so the views keep their place in the layout but are
            // not drawn.
            20 -> FragmentTransition.setViewVisibility(target as ArrayList<View>, 4)
            21 -> (target as SurfaceOutput).close()
            22 -> (target as DefaultSurfaceProcessor).run {
                // mIsReleased is set before checkReadyToRelease runs, so the check sees the
                // released state.
                HiddenMembers.setHidden(this, "mIsReleased", true)
                HiddenMembers.callHidden(DefaultSurfaceProcessor::class.java, "checkReadyToRelease", this)
            }
            23 -> HiddenMembers.callHidden(DefaultTimeBar::class.java, "stopScrubbing", (target as DefaultTimeBar), false)
            // Passing true allows interrupting a task that is already running.
            24 -> (target as ListenableFuture<*>).cancel(true)
            25 -> {
                val parent = target as ExpandableRelativeLayout
                // Skipped while an animation is running, so repeated posts do not stack animators.
                // Otherwise it animates from currentPosition to closePosition over the stored
                // duration (widened to Long) with the stored interpolator.
                if (!(HiddenMembers.getHidden(parent, "isAnimating") as Boolean)) {
                    (HiddenMembers.callHidden(ExpandableRelativeLayout::class.java, "createExpandAnimator", parent,
                        parent.currentPosition, HiddenMembers.getHidden(parent, "closePosition"),
                        (HiddenMembers.getHidden(parent, "duration") as Int).toLong(), HiddenMembers.getHidden(parent, "interpolator")
                    ) as ValueAnimator).start()
                }
            }
            26 -> HiddenMembers.callHidden(DeviceAuthDialog::class.java, "schedulePoll\$lambda-3", null,
                target as DeviceAuthDialog
            )
            27 -> {
                val dialog = (target as DialogPrintStatus).dialog
                // The dialog may be absent, and only an existing one is dismissed.
                if (dialog != null) {
                    dialog.dismiss()
                }
            }
            else -> HiddenMembers.callHidden(DiscreteSeekBar::class.java, "showFloater",
                target as DiscreteSeekBar
            )
        }
    }
}
