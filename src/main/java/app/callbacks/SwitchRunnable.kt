/*
 * Packs many unrelated deferred actions into one Runnable. kind picks the action, and target and
 * argument are cast to the types that action needs, so a wrong pairing fails with
 * ClassCastException when run executes, not when the object is built. Several kinds reach private
 * fields or lambdas of library classes through HiddenMembers. The outer when handles kinds 12, 13,
 * 17 to 22 and 24, and the nested when handles 0 to 11, 14 to 16 and 23. Any other value falls
 * through to the WorkerWrapper branch.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.callbacks

import android.content.Intent
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.os.Bundle
import android.view.Surface
import android.view.View
import android.view.ViewGroup

import androidx.camera.core.MetadataImageReader
import androidx.camera.core.Preview
import androidx.camera.core.SurfaceRequest
import androidx.camera.core.impl.ImageReaderProxy
import androidx.constraintlayout.motion.widget.ViewTransition
import androidx.core.content.res.ResourcesCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.media3.common.VideoSize
import androidx.media3.common.util.NetworkTypeObserver
import androidx.media3.exoplayer.video.VideoRendererEventListener
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView
import androidx.room.TransactionExecutor
import androidx.work.ListenableWorker
import androidx.work.impl.Processor
import androidx.work.impl.WorkerWrapper
import androidx.work.impl.model.WorkGenerationalId
import androidx.work.impl.utils.WorkForegroundRunnable
import androidx.work.impl.utils.futures.SettableFuture

import com.facebook.GraphRequestBatch
import com.facebook.ProgressOutputStream
import com.facebook.appevents.AppEvent
import com.facebook.appevents.aam.MetadataViewObserver
import com.facebook.appevents.codeless.ViewIndexer
import com.facebook.appevents.ondeviceprocessing.OnDeviceProcessingManager
import com.facebook.bolts.Task
import com.facebook.bolts.TaskCompletionSource
import com.facebook.login.LoginLogger
import com.facebook.login.widget.LoginButton
import com.mivatix.organizer.core.data.UserModel
import com.mivatix.organizer.core.dependencies.CoreDependenciesProvider
import com.mivatix.organizer.participantslist.view.ParticipantsListActivity
import com.mivatix.organizer.participantslist.view.ParticipantsListView
import com.mivatix.organizer.toolkit.Encryptor
import com.mivatix.organizer.toolkit.wifimessage.MessageModel
import com.mivatix.organizer.toolkit.wifimessage.WifiMessageManager

import io.intercom.android.sdk.overlay.OverlayPresenter

import java.net.InetAddress
import java.nio.channels.DatagramChannel
import java.net.DatagramPacket
import java.util.TimerTask
import java.util.concurrent.ScheduledFuture

class SwitchRunnable : Runnable {
    val kind: Int
    val target: Any
    val argument: Any

    constructor(kind: Int, target: Any, argument: Any) {
        this.kind = kind
        this.target = target
        this.argument = argument
    }

    /**
     * Builds kind 19 with the roles swapped: the decoder name goes in target and the dispatcher in
     * argument, which is how the kind 19 branch reads them.
     */
    constructor(dispatcher: VideoRendererEventListener.EventDispatcher, name: String) {
        this.kind = 19
        this.target = name
        this.argument = dispatcher
    }


    override fun run() {
        when (kind) {
            12 -> {
                HiddenMembers.callHidden(ProgressOutputStream::class.java, "reportBatchProgress\$lambda-0", null, (target as GraphRequestBatch.OnProgressCallback), (argument as ProgressOutputStream))
            }
            13 -> {
                (target as ResourcesCompat.FontCallback).onFontRetrieved((argument as Typeface))
            }
            // Kinds 17 to 19 read the dispatcher's listener field and deliver one video event to
            // it, and 17 and 18 keep the dispatcher in target.
            17 -> {
                (HiddenMembers.getHidden((target as VideoRendererEventListener.EventDispatcher), "listener") as VideoRendererEventListener).onVideoSizeChanged((argument as VideoSize))
            }
            18 -> {
                (HiddenMembers.getHidden((target as VideoRendererEventListener.EventDispatcher), "listener") as VideoRendererEventListener).onVideoCodecError((argument as Exception))
            }
            19 -> {
                (HiddenMembers.getHidden((argument as VideoRendererEventListener.EventDispatcher), "listener") as VideoRendererEventListener).onVideoDecoderReleased((target as String))
            }
            20 -> {
                HiddenMembers.callHidden(ViewIndexer::class.java, "schedule\$lambda-0", null, (target as ViewIndexer), (argument as TimerTask))
            }
            21 -> {
                HiddenMembers.callHidden(ViewIndexer::class.java, "sendToServer\$lambda-1", null, (target as String), (argument as ViewIndexer))
            }
            22 -> {
                val transition = target as ViewTransition
                val views = argument as Array<View>
                // Each loop is skipped when its tag id is -1. Otherwise every view gets
                // System.nanoTime() under mSetsTag and null under mClearsTag. If both ids are the
                // same, the clear runs second and leaves that tag null.
                if (HiddenMembers.getHidden(transition, "mSetsTag") as Int != -1) {
                    for (view in views) {
                        view.setTag(HiddenMembers.getHidden(transition, "mSetsTag") as Int, System.nanoTime())
                    }
                }
                if (HiddenMembers.getHidden(transition, "mClearsTag") as Int != -1) {
                    for (view in views) {
                        view.setTag(HiddenMembers.getHidden(transition, "mClearsTag") as Int, null)
                    }
                }
            }
            24 -> {
                // When the worker's own future is already cancelled, the argument future is
                // cancelled too. Otherwise it is tied to the worker's foreground info future and
                // completes when that one does.
                if (!(HiddenMembers.getHidden((target as WorkForegroundRunnable), "mFuture") as SettableFuture<*>).isCancelled) {
                    (argument as SettableFuture<Any>).setFuture((HiddenMembers.getHidden((target as WorkForegroundRunnable), "mWorker") as ListenableWorker).getForegroundInfoAsync())
                } else
                    (argument as SettableFuture<Any>).cancel(true)
            }
            else -> {
                when (kind) {
                    0 -> {
                        HiddenMembers.callHidden(LoginButton::class.java, "checkToolTipSettings\$lambda-3", null, (target as String), (argument as LoginButton))
                    }
                    1 -> {
                        HiddenMembers.callHidden(LoginLogger::class.java, "logHeartbeatEvent\$lambda-0", null, (target as LoginLogger), (argument as Bundle))
                    }
                    2 -> {
                        (argument as ImageReaderProxy.OnImageAvailableListener).onImageAvailable((target as MetadataImageReader))
                    }
                    3 -> {
                        HiddenMembers.callHidden(MetadataViewObserver::class.java, "process\$lambda-0", null, (target as View), (argument as MetadataViewObserver))
                    }
                    4 -> {
                        // The network type is read when the runnable runs, not when it was
                        // created, so the listener gets the current value.
                        val networkType = (target as NetworkTypeObserver).getNetworkType()
                        (argument as NetworkTypeObserver.Listener).onNetworkTypeChanged(networkType)
                    }
                    5 -> {
                        HiddenMembers.callHidden(OnDeviceProcessingManager::class.java, "sendCustomEventAsync\$lambda-1", null, (target as String), (argument as AppEvent))
                    }
                    6 -> {
                        HiddenMembers.callHidden(OverlayPresenter::class.java, "lambda\$removeOverlaysIfPresent\$2", (target as OverlayPresenter), (argument as View))
                    }
                    7 -> {
                        HiddenMembers.callHidden(OverlayPresenter::class.java, "lambda\$configUpdated\$1", (target as OverlayPresenter), (argument as ViewGroup))
                    }
                    8 -> {
                        // The multiple check-in menu item is shown only in access log mode, and if
                        // the item does not exist yet, nothing changes.
                        val visible = (argument as UserModel).isAccessLogMode()
                        ((target as ParticipantsListView) as ParticipantsListActivity).multipleCheckInMenuItem?.setVisible(visible)
                    }

                    9 -> {
                        // sendBroadcastSync delivers to matching receivers before returning
                        // instead of queuing the way sendBroadcast does.
                        LocalBroadcastManager.getInstance((target as ParticipantsListView) as ParticipantsListActivity)
                            .sendBroadcastSync(argument as Intent)
                    }

                    10 -> {
                        (target as Preview.SurfaceProvider).onSurfaceRequested((argument as SurfaceRequest))
                    }

                    // Reports the work as executed with needsReschedule set to false.
                    11 -> {
                        (target as Processor).onExecuted((argument as WorkGenerationalId), false)
                    }

                    14 -> {
                        // The old texture and surface are kept so that they are released only
                        // after the new pair is installed and every listener has been given the
                        // new surface.
                        val oldSurfaceTexture: SurfaceTexture? = (HiddenMembers.getHidden((target as SphericalGLSurfaceView), "surfaceTexture") as SurfaceTexture?)
                        val oldSurface: Surface? = (HiddenMembers.getHidden((target as SphericalGLSurfaceView), "surface") as Surface?)
                        val newSurface = (argument as SurfaceTexture)
                        // newSurface is the texture itself, and newSurfaceSurface is the Surface
                        // wrapping it that listeners receive.
                        val newSurfaceSurface = (Surface(argument as SurfaceTexture?))
                        HiddenMembers.setHidden((target as SphericalGLSurfaceView), "surfaceTexture", newSurface)
                        HiddenMembers.setHidden((target as SphericalGLSurfaceView), "surface", newSurfaceSurface)
                        for (listener in HiddenMembers.getHidden((target as SphericalGLSurfaceView), "videoSurfaceListeners") as Iterable<SphericalGLSurfaceView.VideoSurfaceListener>) {
                            listener.onVideoSurfaceCreated(newSurfaceSurface)
                        }
                        oldSurfaceTexture?.release()
                        oldSurface?.release()
                    }

                    15 -> {
                        HiddenMembers.callHidden(Task::class.java, "delay\$lambda-1", null, (target as ScheduledFuture<*>), (argument as TaskCompletionSource<*>))
                    }

                    16 -> {
                        // The finally block makes sure the executor moves on to its next queued
                        // task even when this one throws, and the exception still propagates.
                        try {
                            (target as Runnable).run()
                        } finally {
                            (argument as TransactionExecutor).scheduleNext()
                        }
                    }

                    23 -> {
                        // Serializes the message to JSON, encrypts it and broadcasts it once as a
                        // UDP datagram on the current Wi-Fi network. Any failure is logged rather
                        // than thrown, and the logger call is closed with a different code on
                        // success and on failure.
                        val logger = CoreDependenciesProvider.createLogsWithTag("NetworkManager")
                        logger.beginCall("sendThread")
                        try {
                            val json = (target as WifiMessageManager).gson.toJson((argument as MessageModel))
                            val encrypted = Encryptor.encrypt(json).toByteArray()
                            // Broadcast address of the current Wi-Fi network
                            val dhcpInfo = (target as WifiMessageManager).wifiManager.dhcpInfo
                            val broadcast = dhcpInfo.netmask.inv() or (dhcpInfo.ipAddress and dhcpInfo.netmask)
                            val quads = ByteArray(4)
                            // DhcpInfo stores the first octet in the lowest byte, so shifting by
                            // 0, 8, 16 and 24 yields the octets in address order.
                            for (k in 0 until 4) {
                                quads[k] = (broadcast shr (k * 8) and 0xff).toByte()
                            }
                            val packet = DatagramPacket(
                                encrypted,
                                encrypted.size,
                                InetAddress.getByAddress(quads),
                                6060
                            )

                            val socket = DatagramChannel.open().socket()
                            // Sending to a broadcast address needs SO_BROADCAST enabled on the
                            // socket.
                            socket.broadcast = true
                            socket.send(packet)
                            socket.close()

                            logger.end(4)
                        } catch (e: Throwable) {
                            logger.error(e)
                            logger.end(5)
                        }
                    }

                    else -> {
                        // Covers every kind not listed above. If the wrapper's result future is
                        // cancelled, the argument future is cancelled as well, and otherwise
                        // nothing happens.
                        if ((HiddenMembers.getHidden((target as WorkerWrapper), "mWorkerResultFuture") as SettableFuture<*>).isCancelled()) {
                            (argument as SettableFuture<Any>).cancel(true)
                        }
                    }
                }
            }
        }
    }
}
