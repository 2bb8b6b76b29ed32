package app.callbacks

import android.view.MotionEvent

import androidx.activity.ComponentActivity
import androidx.activity.ComponentDialog
import androidx.camera.core.SurfaceOutput
import androidx.camera.core.impl.CameraCaptureCallback
import androidx.camera.core.impl.CameraStateRegistry
import androidx.camera.core.impl.SessionConfig
import androidx.camera.core.processing.DefaultSurfaceProcessor
import androidx.compose.ui.platform.AndroidComposeView
import androidx.fragment.app.FragmentTransition
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.ui.DefaultTimeBar
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.Logger
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.constraints.WorkConstraintsTrackerImpl
import androidx.work.impl.model.WorkSpecDao_Impl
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

import kotlin.collections.CollectionsKt

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar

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
                val owner = target as AndroidComposeView
                // q2 is cleared before the event is checked, so it stays false even when the check
                // below throws.
                owner.q2 = false
                // Throws NullPointerException if no event is pending. Throws IllegalStateException
                // if the pending event is anything other than a hover exit.
                val exitEvent = owner.k2!!
                if (exitEvent.actionMasked != MotionEvent.ACTION_HOVER_EXIT) {
                    throw IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.")
                }
                owner.C(exitEvent)
            }
            1 -> (target as IntercomStatusCallback).onSuccess()
            2 -> AppEventQueue.c(
                target as FlushReason
            )
            3 -> AppEventsConversionsAPITransformerWebRequests.a(
                target as GraphRequest
            )
            4 -> {
                val basePresenter = target as BasePresenter
                val message = "The issue was identified in class ${basePresenter.javaClass.simpleName}"
                // This branch always throws. The message carries the runtime simple name of the
                // concrete presenter class, not the declared BasePresenter type.
                throw DeveloperModeEnabledException(message)
            }
            5 -> (target as Call<*>).cancel()
            6 -> (target as CameraCaptureCallback).a()
            7 -> {
                val variable = SessionConfig.SessionError.SESSION_ERROR_SURFACE_NEEDS_RESET
                (target as SessionConfig.ErrorListener).onError()
            }
            8 -> (target as CameraStateRegistry.OnOpenAvailableListener).a()
            9 -> (target as CameraStateRegistry.OnConfigureAvailableListener).a()
            10 -> CancellationTokenSource.a(
                target as CancellationTokenSource
            )
            11 -> (target as CarouselLayoutManager).Z0()
            12 -> CodelessMatcher.a(
                target as CodelessMatcher
            )
            13 -> (target as ComponentActivity).invalidateMenu()
            14 -> ComponentDialog.x(
                target as ComponentDialog
            )
            15 -> ConfigCheckInActivity.backPressedFromDialog(
                target as ConfigCheckInActivity
            )
            // Resolves the delegate worker and starts it once its constraints are met.
            16 -> {
                val worker = target as ConstraintTrackingWorker
                // If the outer future is already cancelled, nothing runs and no result is set on
                // it.
                if (!worker.x.isCancelled) {
                    // as? yields null for a missing or non-String value. That case and an empty
                    // name both end in Failure.
                    val className = worker.inputData.a.get("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME")
                        as? String
                    Logger.a()
                    if (className.isNullOrEmpty()) {
                        worker.x.j(ListenableWorker.Result.Failure())
                    } else {
                        run {
                            worker.y = worker.workerFactory.a(
                                worker.applicationContext, className,
                                worker.f
                            )
                            // A factory that cannot create the named worker ends in Failure. The
                            // return@run leaves only this lambda, so none of the later steps run.
                            if (worker.y == null) {
                                worker.x.j(ListenableWorker.Result.Failure())
                                return@run
                            }
                            val workManagerImpl = WorkManagerImpl.c(worker.applicationContext)
                            val workDatabase = workManagerImpl.c
                            val workSpecDao = workDatabase.t() as WorkSpecDao_Impl
                            val workSpec = workSpecDao.i(worker.id.toString())
                            // A worker id with no stored spec also ends in Failure.
                            if (workSpec == null) {
                                worker.x.j(ListenableWorker.Result.Failure())
                                return@run
                            }
                            // The tracker is given only this one spec. If its constraints are not
                            // met for this id right now, the result is Retry, not Failure.
                            val tracker = WorkConstraintsTrackerImpl(workManagerImpl.j, worker)
                            tracker.c(CollectionsKt.C(workSpec))
                            val id = worker.id.toString()
                            if (tracker.a(id)) {
                                try {
                                    val delegate = checkNotNull(worker.y)
                                    val future = delegate.startWork()
                                    // The delegate's eventual result reaches the outer future
                                    // through FutureCompleterTask, run on the background executor.
                                    future.a(
                                        FutureCompleterTask(
                                            14, worker,
                                            future
                                        ),
                                        worker.backgroundExecutor
                                    )
                                } catch (th: Throwable) {
                                    // A throw from startWork is resolved under the lock on g. The
                                    // current value of p chooses between Retry and Failure.
                                    synchronized(worker.g) {
                                        if (worker.p) {
                                            worker.x.j(ListenableWorker.Result.Retry())
                                        } else {
                                            worker.x.j(ListenableWorker.Result.Failure())
                                        }
                                    }
                                }
                            } else {
                                worker.x.j(ListenableWorker.Result.Retry())
                            }
                        }
                    }
                }
            }
            17 -> (target as CornerPointsOverlayView).run {
                // Corners are cleared before invalidate, so the next draw has none to render.
                corners = null
                invalidate()
            }
            18 -> CoroutineWorker.a(
                target as CoroutineWorker
            )
            19 -> (target as DefaultAnalyticsCollector).run {
                M(F(), 1028, AnalyticsListenerEvent(24))
                H.d()
            }
            20 -> FragmentTransition.a(4, target as ArrayList<*>)
            21 -> (target as SurfaceOutput).close()
            22 -> (target as DefaultSurfaceProcessor).run {
                // X is set before a() runs, so a() already sees it as true.
                this.X = true
                a()
            }
            23 -> (target as DefaultTimeBar).d(false)
            // cancel(true) also permits interrupting the task if it is already running.
            24 -> (target as ListenableFuture<*>).cancel(true)
            25 -> {
                val parent = target as ExpandableRelativeLayout
                // The animation is built and started only while p1 is false.
                if (!parent.p1) {
                    parent.a(
                        parent.currentPosition, parent.m1,
                        parent.f, parent.g
                    ).start()
                }
            }
            26 -> DeviceAuthDialog.U(
                target as DeviceAuthDialog
            )
            27 -> {
                val dialog = (target as DialogPrintStatus).dialog
                // A null dialog means nothing to dismiss, and no call is made.
                if (dialog != null) {
                    dialog.dismiss()
                }
            }
            else -> DiscreteSeekBar.a(
                target as DiscreteSeekBar
            )
        }
    }
}
