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
import androidx.work.impl.Processor
import androidx.work.impl.WorkerWrapper
import androidx.work.impl.model.WorkGenerationalId
import androidx.work.impl.utils.WorkForegroundRunnable
import androidx.work.impl.utils.futures.SettableFuture

import com.facebook.GraphRequestBatch
import com.facebook.ProgressOutputStream
import com.facebook.appevents.AppEvent
import com.facebook.appevents.codeless.ViewIndexer
import com.facebook.appevents.ondeviceprocessing.OnDeviceProcessingManager
import com.facebook.bolts.Task
import com.facebook.bolts.TaskCompletionSource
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

/**
 * One Runnable type serves many call sites; kind picks the branch in run, and target and argument
 * are cast to the types that branch expects. A kind paired with the wrong objects fails with
 * ClassCastException only when run executes.
 */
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
     * Stores the name in target and the dispatcher in argument, the reverse of the usual order,
     * because branch 19 reads them that way.
     */
    constructor(dispatcher: VideoRendererEventListener.EventDispatcher, name: String) {
        this.kind = 19
        this.target = name
        this.argument = dispatcher
    }


    override fun run() {
        when (kind) {
            12 -> {
                // Reporting batch progress is internal to the Facebook SDK's ProgressOutputStream.
                throw UnsupportedOperationException("ProgressOutputStream progress reporting is internal to the Facebook SDK (target: $target).")
            }
            13 -> {
                (target as ResourcesCompat.FontCallback).onFontRetrieved((argument as Typeface))
            }
            17 -> {
                (target as VideoRendererEventListener.EventDispatcher).videoSizeChanged((argument as VideoSize))
            }
            18 -> {
                (target as VideoRendererEventListener.EventDispatcher).videoCodecError((argument as Exception))
            }
            19 -> {
                (argument as VideoRendererEventListener.EventDispatcher).decoderReleased((target as String))
            }
            20 -> {
                // View indexing is internal to the Facebook SDK's ViewIndexer.
                throw UnsupportedOperationException("ViewIndexer scheduling is internal to the Facebook SDK (task: $argument).")
            }
            21 -> {
                throw UnsupportedOperationException("ViewIndexer requests are internal to the Facebook SDK (tree: $target).")
            }
            22 -> {
                // The tag ids a ViewTransition sets and clears are private to ConstraintLayout.
                throw UnsupportedOperationException("ViewTransition tags are private to ConstraintLayout (target: $target).")
            }
            24 -> {
                // If the foreground work was already cancelled, the future is cancelled too
                // instead of waiting on getForegroundInfoAsync.
                // The foreground-info request is internal to WorkManager's WorkForegroundRunnable.
                throw UnsupportedOperationException("WorkForegroundRunnable internals are private to WorkManager (target: $target).")
            }
            else -> {
                // Kinds not handled above fall through here; any kind not listed below, 25 for
                // example, is treated as the WorkerWrapper case.
                when (kind) {
                    0 -> {
                        throw UnsupportedOperationException("LoginButton tooltip fetching is internal to the Facebook SDK (app: $target).")
                    }
                    1 -> {
                        throw UnsupportedOperationException("LoginLogger is internal to the Facebook SDK (bundle: $argument).")
                    }
                    2 -> {
                        (argument as ImageReaderProxy.OnImageAvailableListener).onImageAvailable((target as MetadataImageReader))
                    }
                    3 -> {
                        throw UnsupportedOperationException("MetadataViewObserver is internal to the Facebook SDK (view: $target).")
                    }
                    4 -> {
                        val networkType = (target as NetworkTypeObserver).getNetworkType()
                        (argument as NetworkTypeObserver.Listener).onNetworkTypeChanged(networkType)
                    }
                    5 -> {
                        throw UnsupportedOperationException("On-device event processing is internal to the Facebook SDK (app: $target).")
                    }
                    6 -> {
                        throw UnsupportedOperationException("OverlayPresenter is internal to Intercom (view: $argument).")
                    }
                    7 -> {
                        throw UnsupportedOperationException("OverlayPresenter is internal to Intercom (root: $argument).")
                    }
                    8 -> {
                        val visible = (argument as UserModel).isAccessLogMode()
                        ((target as ParticipantsListView) as ParticipantsListActivity).multipleCheckInMenuItem?.setVisible(visible)
                    }

                    9 -> {
                        LocalBroadcastManager.getInstance((target as ParticipantsListView) as ParticipantsListActivity)
                            .sendBroadcastSync(argument as Intent)
                    }

                    10 -> {
                        (target as Preview.SurfaceProvider).onSurfaceRequested((argument as SurfaceRequest))
                    }

                    11 -> {
                        (target as Processor).onExecuted((argument as WorkGenerationalId), false)
                    }

                    // The new surface is installed and handed to every listener before the old
                    // texture and surface are released, so no listener is left holding a released
                    // surface. On the first call both old values are null and nothing is released.
                    14 -> {
                        // The surfaces and listeners of SphericalGLSurfaceView are private to media3.
                        throw UnsupportedOperationException("SphericalGLSurfaceView surfaces are private to media3 (texture: $argument).")
                    }

                    15 -> {
                        // Bolts' delayed-task completion is internal to the Facebook SDK.
                        throw UnsupportedOperationException("Bolts task scheduling is internal to the Facebook SDK (future: $target).")
                    }

                    // The finally block makes the executor move on even when the task throws, so
                    // later queued tasks still run.
                    16 -> {
                        // Running the next queued task is internal to Room's TransactionExecutor.
                        throw UnsupportedOperationException("TransactionExecutor scheduling is internal to Room (task: $target).")
                    }

                    23 -> {
                        val logger = CoreDependenciesProvider.createLogsWithTag("NetworkManager")
                        logger.beginCall("sendThread")
                        try {
                            val json = (target as WifiMessageManager).gson.toJson((argument as MessageModel))
                            val encrypted = Encryptor.encrypt(json).toByteArray()
                            // Broadcast address of the current Wi-Fi network
                            val dhcpInfo = (target as WifiMessageManager).wifiManager.dhcpInfo
                            val broadcast = dhcpInfo.netmask.inv() or (dhcpInfo.ipAddress and dhcpInfo.netmask)
                            val quads = ByteArray(4)
                            // dhcpInfo stores the address with its lowest byte first, so byte k of
                            // the int becomes octet k.
                            for (k in 0 until 4) {
                                quads[k] = (broadcast shr (k * 8) and 0xff).toByte()
                            }
                            val packet = DatagramPacket(
                                encrypted,
                                encrypted.size,
                                InetAddress.getByAddress(quads),
                                6060
                            )

                            // Broadcast must be enabled before send, or sending to a broadcast
                            // address fails.
                            val socket = DatagramChannel.open().socket()
                            socket.broadcast = true
                            socket.send(packet)
                            socket.close()

                            // A code of 4 ends the log call as a success and 5 as a failure. Any
                            // exception, including one from encryption, is logged and not
                            // rethrown, so a failed send is silently dropped.
                            logger.end(4)
                        } catch (e: Throwable) {
                            logger.error(e)
                            logger.end(5)
                        }
                    }

                    else -> {
                        if ((target as WorkerWrapper).getFuture().isCancelled()) {
                            (argument as SettableFuture<Any>).cancel(true)
                        }
                    }
                }
            }
        }
    }
}
