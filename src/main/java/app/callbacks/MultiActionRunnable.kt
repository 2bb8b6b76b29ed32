/*
 * Runs one action on owner, chosen by mode: values 0 through 28 each have their own branch, and
 * any other value treats owner as a WorkInitializer. Branches either call a member directly, call
 * a hidden member by name through HiddenMembers, or read and write hidden fields. Several branches
 * reproduce library behaviour, such as Firebase notification delegation setup,
 * ProcessLifecycleOwner pause and stop dispatch, and spherical video surface release. Mode 16 runs
 * debugger and root checks for a SecurityStrategy. On failure it posts a new instance in mode 17
 * to the strategy's handler, so the exception is thrown on that handler's thread.
 */
package app.callbacks

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.SurfaceTexture
import android.os.Bundle
import android.os.Debug
import android.view.Surface
import android.view.View
import androidx.camera.core.Preview
import androidx.camera.core.imagecapture.TakePictureManager
import androidx.camera.core.impl.utils.Threads
import androidx.camera.core.processing.SurfaceEdge
import androidx.camera.core.processing.SurfaceProcessorNode
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView
import androidx.media3.ui.PlayerControlView
import com.facebook.appevents.UserDataStore
import com.facebook.bolts.TaskCompletionSource as BoltsTaskCompletionSource
import com.facebook.internal.FetchedAppGateKeepersManager
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.FileLruCache
import com.facebook.login.widget.ToolTipPopup
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.gms.common.util.PlatformVersion
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.material.motion.MaterialBackOrchestrator
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.messaging.FirebaseMessaging
import com.mivatix.organizer.barcodescan.view.QrCodeScannerActivity
import com.mivatix.organizer.barcodescan.view.PointsOverlayView
import com.mivatix.organizer.core.remoteconfig.FirebaseRemoteConfigHelper
import com.mivatix.organizer.core.security.SecurityStrategy
import com.mivatix.organizer.core.security.antidebug.exceptions.AntiDebugException
import com.mivatix.organizer.core.security.antiroot.FindSuStrategy
import com.mivatix.organizer.core.security.antiroot.exceptions.DangerousAppFoundException
import com.mivatix.organizer.core.security.antiroot.exceptions.SuExecutableFoundException
import com.mivatix.organizer.login.view.LoginActivity
import com.mivatix.organizer.splash.view.SplashViewImpl
import com.mivatix.organizer.toolkit.log.facade.Logger
import com.uber.autodispose.android.internal.MainThreadDisposable
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.blocks.views.VideoPreviewView
import io.reactivex.internal.operators.single.SingleDoOnError
import io.reactivex.internal.operators.single.SingleFromCallable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutionException

/**
 * Nothing links mode to the type of owner except the caller, and most branches cast owner straight
 * away. A mode paired with the wrong owner type therefore fails with ClassCastException instead of
 * being skipped.
 */
class MultiActionRunnable(val owner: Any?, val mode: Int) : java.lang.Runnable {
    override fun run() {
        if (mode == 0) {
            (owner as FetchedAppGateKeepersManager.Callback).onCompleted()
        } else if (mode == 1) {
            (owner as FetchedAppSettingsManager.FetchedAppSettingsCallback).onError()
        } else if (mode == 2) {
            // Files are deleted one by one, and the Boolean result of each delete is discarded, so
            // a file that cannot be removed does not stop the loop.
            owner as Array<File>
            for (file in owner) file.delete()
        } else if (mode == 3) {
            owner as FileLruCache
            // The null receiver targets a static member, and owner is passed as its only argument.
            HiddenMembers.callHidden(FileLruCache::class.java, "postTrim\$lambda-3\$lambda-2", null, owner)
        } else if (mode == 4) {
            owner as FirebaseMessaging
            // The context comes from FirebaseMessaging's hidden getter, and the application
            // context is preferred when it is not null.
            val context = HiddenMembers.callHidden(FirebaseMessaging::class.java, "getApplicationContext", owner) as Context
            val appContext = context.getApplicationContext() ?: context
            val sharedPreferences =
                appContext.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE)
            // The whole delegation setup below is skipped once proxy_notification_initialized is
            // true in the com.google.firebase.messaging preferences.
            if (!sharedPreferences!!.getBoolean("proxy_notification_initialized", false)) {
                // Delegation defaults to enabled. The manifest meta-data value replaces the
                // default only when the key is present, and a NameNotFoundException leaves the
                // default in place.
                var delegateToSystem = true
                try {
                    val appContextX = context.applicationContext
                    val packageManager = appContextX.packageManager
                    if (packageManager != null) {
                        val appInfo = packageManager.getApplicationInfo(
                            appContextX.packageName, PackageManager
                                .GET_META_DATA
                        )
                        if (appInfo != null && appInfo.metaData != null && appInfo.metaData.containsKey("firebase_messaging_notification_delegation_enabled")) {
                            delegateToSystem =
                                appInfo.metaData.getBoolean("firebase_messaging_notification_delegation_enabled")
                        }
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    // Unable to read value from meta-data. Do nothing.
                }
                // Both branches create a Task that nothing reads, so run() never waits on or
                // reacts to the outcome.
                if (!PlatformVersion.isAtLeastQ()) {
                    // Api is lower than 29
                    Tasks.forResult(null)
                } else {
                    val taskCompletionSource = TaskCompletionSource<Any?>()
                    // run() is called directly, so the delegation work happens on the current
                    // thread before this method returns.
                    NotificationDelegationTask(context, delegateToSystem, taskCompletionSource).run()
                    taskCompletionSource.task
                }
            }
        } else if (mode == 5) {
            HiddenMembers.callHidden(Intercom::class.java, "softRegister\$lambda-0", null, owner as Intercom)
        } else if (mode == 6) {
            owner as LoginActivity
            owner.onUserRequestedLogin()
        } else if (mode == 7) {
            HiddenMembers.callHidden(MainThreadDisposable::class.java, "onDispose", owner as MainThreadDisposable)
        } else if (mode == 8) {
            owner as MaterialBackOrchestrator
            owner.startListeningForBackCallbacksWithPriorityOverlay()
        } else if (mode == 9) {
            // The class is looked up by name on every run, so a missing class makes run() throw
            // ClassNotFoundException.
            HiddenMembers.callHidden(Class.forName("io.intercom.android.sdk.NexusWrapper"), "disconnectNow", owner)
        } else if (mode == 10) {
            owner as PlayerControlView
            HiddenMembers.callHidden(PlayerControlView::class.java, "updateProgress", owner)
        } else if (mode == 11) {
            owner as PointsOverlayView
            // Points are cleared before invalidate, so the redraw that invalidate requests sees no
            // points.
            owner.points = null
            owner.invalidate()
        } else if (mode == 12) {
            // The member is not identifiable in the served jar; it is called by the name the code gives.
            HiddenMembers.callHidden(Preview::class.java, "n", owner as Preview)
        } else if (mode == 13) {
            owner as ProcessLifecycleOwner
            val registry = owner.lifecycle as LifecycleRegistry
            // Example: with resumedCounter 0 and startedCounter 1, only ON_PAUSE is sent. With
            // both counters at 0, ON_PAUSE is sent and then ON_STOP.
            if (HiddenMembers.getHidden(owner, "resumedCounter") == 0) {
                HiddenMembers.setHidden(owner, "pauseSent", true)
                registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            }
            // ON_STOP needs pauseSent to be true, so stop is never dispatched before pause has
            // been recorded, whether by the step above or earlier.
            if (HiddenMembers.getHidden(owner, "startedCounter") == 0 && HiddenMembers.getHidden(owner, "pauseSent") == true) {
                registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                HiddenMembers.setHidden(owner, "stopSent", true)
            }
        } else if (mode == 14) {
            owner as QrCodeScannerActivity
            try {
                // get() blocks until the provider future completes. processScan runs only after
                // the provider has been stored, and either failure is logged without starting the
                // scan.
                owner.cameraProvider = owner.mCameraProviderFuture.get() as ProcessCameraProvider

                owner.processScan()
            } catch (e: ExecutionException) {
                Logger.forTag(
                    "QrCodeScannerActivity", "cameraFuture"
                ).apply {
                    setResult("An error occurred")
                    setThrowable(e)
                    logCall()
                }
            } catch (e: InterruptedException) {
                Logger.forTag(
                    "QrCodeScannerActivity", "cameraFuture"
                ).apply {
                    setResult("An error occurred")
                    setThrowable(e)
                    logCall()
                }
            }
        } else if (mode == 15) {
            val rippleHostView = Class.forName("androidx.compose.material.ripple.RippleHostView")
            HiddenMembers.callHidden(rippleHostView, "setRippleState\$lambda\$1", null, rippleHostView.cast(owner))
        } else if (mode == 16) {
            owner as SecurityStrategy
            val handler = owner.handler
            try {
                // Throwing here sends a debugger hit down the shared failure path. That path
                // cancels the scheduled task, logs at level 5 with thread info, and posts a mode
                // 17 runnable that carries the exception to the strategy's handler.
                if (Debug.isDebuggerConnected() || Debug.waitingForDebugger()) {
                    throw AntiDebugException()
                }
            } catch (e: AntiDebugException) {
                owner.scheduledTask.cancel(false)
                Logger.forClass(SecurityStrategy::class.java, "signalFailure").apply {
                    setThrowable(e)
                    enableThreadInfo()
                    log(5)
                }
                handler.post(MultiActionRunnable(e, 17))
            }
            // The root checks still run after a debugger failure has been signalled. blockingGet
            // holds the current thread until the value read on the io scheduler arrives.
            val remoteConfigHelper = FirebaseRemoteConfigHelper.getInstance()
            // Root checks only run when the remote config value, read on a background scheduler, allows them
            val rootCheckEnabled = SingleDoOnError(
                SingleFromCallable(RemoteConfigValueCallable(remoteConfigHelper, 1)),
                MultiActionConsumer(2)
            ).subscribeOn(Schedulers.io()).blockingGet() as Boolean
            if (rootCheckEnabled) {
                try {
                    // The su check runs first. If it throws, checkDangerousPackages is not reached
                    // in this run.
                    FindSuStrategy.checkSuExecutable()
                    owner.findDangerousPackagesStrategy.checkDangerousPackages()
                } catch (e: SuExecutableFoundException) {
                    owner.scheduledTask.cancel(false)
                    Logger.forClass(SecurityStrategy::class.java, "signalFailure").apply {
                        setThrowable(e)
                        enableThreadInfo()
                        log(5)
                    }
                    // A new instance is posted rather than throwing here, so the failure surfaces
                    // on the handler's thread and not on the thread that runs the checks.
                    handler.post(MultiActionRunnable(e, 17))
                } catch (e: DangerousAppFoundException) {
                    owner.scheduledTask.cancel(false)
                    Logger.forClass(SecurityStrategy::class.java, "signalFailure").apply {
                        setThrowable(e)
                        enableThreadInfo()
                        log(5)
                    }
                    handler.post(MultiActionRunnable(e, 17))
                }
            }
        } else if (mode == 17) {
            // Rethrows the security failure on the thread that runs this
            throw (owner as RuntimeException)
        } else if (mode == 18) {
            owner as SphericalGLSurfaceView
            // Listeners are told the surface is destroyed before the surface texture and surface
            // are released.
            val surface = HiddenMembers.getHidden(owner, "surface") as Surface?
            if (surface != null) {
                val surfaceTextureListeners =
                    HiddenMembers.getHidden(owner, "videoSurfaceListeners") as CopyOnWriteArrayList<SphericalGLSurfaceView.VideoSurfaceListener>
                for (listener in surfaceTextureListeners) {
                    listener.onVideoSurfaceDestroyed(surface)
                }
            }
            val surfaceTexture = HiddenMembers.getHidden(owner, "surfaceTexture") as SurfaceTexture?
            if (surfaceTexture != null) {
                surfaceTexture.release()
            }
            if (surface != null) {
                surface.release()
            }
            // Both hidden fields are cleared last, so later reads see null instead of released
            // objects.
            HiddenMembers.setHidden(owner, "surfaceTexture", null)
            HiddenMembers.setHidden(owner, "surface", null)
        } else if (mode == 19) {
            owner as SplashViewImpl
            val window = owner.activity.window
            // Assigning the combined flags replaces every flag already set on the decor view.
            // Nothing happens when the window or decor view is null.
            window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View
                .SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN
        } else if (mode == 20) {
            owner as SurfaceProcessorNode
            // When the hidden mOutput map is null, no edge is closed.
            val outputEdges = HiddenMembers.getHidden(owner, "mOutput") as Map<*, *>?
            if (outputEdges != null) {
                for (surfaceEdge in outputEdges.values as Collection<SurfaceEdge>) {
                    // The main thread is checked before touching each edge.
                    Threads.checkMainThread()
                    // Each output edge is closed, which marks it closed.
                    surfaceEdge.close()
                }
            }
        } else if (mode == 21) {
            // The class and member are not identifiable in the served jar; they are called by the
            // names the code gives.
            HiddenMembers.callHidden(Class.forName("androidx.camera.view.a"), "b", owner)
        } else if (mode == 22) {
            // The member is not identifiable in the served jar; it is called by the name the code gives.
            HiddenMembers.callHidden((owner as TakePictureManager).javaClass, "b", owner)
        } else if (mode == 23) {
            (owner as BoltsTaskCompletionSource<Any?>?)?.trySetResult(null)
        } else if (mode == 24) {
            (owner as TextInputLayout).editText?.requestLayout()
        } else if (mode == 25) {
            // The owner may be null, and it is passed unchanged as the argument of the static
            // lambda.
            HiddenMembers.callHidden(ToolTipPopup::class.java, "show\$lambda-2", null, owner as ToolTipPopup?)
        } else if (mode == 26) {
            // The Bundle may be null, and it is handed straight to the static lambda with no
            // receiver.
            HiddenMembers.callHidden(UserDataStore::class.java, "setUserDataAndHash\$lambda-1", null, owner as Bundle?)
        } else if (mode == 27) {
            // Unlike the static calls above, owner is the receiver here, with no arguments.
            HiddenMembers.callHidden(VideoPreviewView::class.java, "lambda\$showFailedImage\$0", owner as VideoPreviewView)
        } else if (mode == 28) {
            // The class is resolved by name on each run, and owner is passed as the argument of
            // its static lambda.
            HiddenMembers.callHidden(Class.forName("com.facebook.appevents.suggestedevents.ViewObserver"), "process\$lambda-0", null, owner)
        } else {
            // Every mode not matched above lands here, including negative values and values above
            // 28.
            owner as WorkInitializer
            HiddenMembers.callHidden(WorkInitializer::class.java, "lambda\$ensureContextsScheduled\$1", owner)
        }
    }
}
