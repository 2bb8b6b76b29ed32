/*
 * Runs one of four deferred steps picked by kind, with flag steering each one: posting a presenter
 * task to an activity's UI thread, calling a fragment's hidden enter-transition getter, calling
 * NexusWrapper.connectNow with a config, or updating the Firebase Messaging proxy notification
 * setting. Kinds other than 0, 1 and 2 all take the last path, which is the path the
 * three-argument constructor's kind 3 reaches. The non-public members are found by reflection at
 * run time.
 */
package app.callbacks

import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.os.Binder

import androidx.collection.ArrayMap
import androidx.fragment.app.Fragment

import com.google.android.gms.tasks.TaskCompletionSource
import com.mivatix.organizer.core.presenter.BasePresenter
import com.mivatix.organizer.core.view.BaseActivity

import io.intercom.android.nexus.NexusConfig

class NotificationDelegationTask(
    val kind: Int,
    val target: Any?,
    val payload: Any?,
    val flag: Boolean
) : Runnable {
    override fun run() {
        val isGms = flag
        val full = payload
        when (kind) {
            0 -> {
                val presenter = target as BasePresenter<*>
                val task = PresenterRunnable(1, presenter, isGms)
                val activity = full as BaseActivity<*, *>
                // runOnUiThread runs the task immediately when already on the UI thread and posts
                // it otherwise.
                activity.runOnUiThread(task)
            }

            1 -> {
                // The fragment library keeps these types and members to itself, so they are reached
                // by name.
                val operationClass = Class.forName("androidx.fragment.app.SpecialEffectsController\$Operation")
                val operation = operationClass.cast(target)
                val otherOperation = operationClass.cast(full)
                val transitionImpl = Class.forName("androidx.fragment.app.FragmentTransition").getField("PLATFORM_IMPL").get(null)
                val inFragment = operationClass.getMethod("getFragment").invoke(operation) as Fragment
                val outFragment = operationClass.getMethod("getFragment").invoke(otherOperation) as Fragment
                // getDeclaredMethod is used because the getter is not public, and that is also why
                // setAccessible must be called before invoking it.
                val enterTransitionCallback = Fragment::class.java.getDeclaredMethod("getEnterTransitionCallback")
                enterTransitionCallback.isAccessible = true
                // True picks the payload operation's fragment, false the target's; the returned
                // callback is discarded.
                if (isGms) {
                    enterTransitionCallback.invoke(outFragment)
                } else {
                    enterTransitionCallback.invoke(inFragment)
                }
            }

            2 -> {
                val config = full as NexusConfig
                val nexusWrapper = Class.forName("io.intercom.android.sdk.NexusWrapper")
                val wrapper = nexusWrapper.cast(target)

                // The lookup names the primitive boolean type so it matches a boolean parameter,
                // not a boxed Boolean.
                val connectNow = nexusWrapper.getDeclaredMethod("connectNow", NexusConfig::class.java, Boolean::class.javaPrimitiveType)
                connectNow.isAccessible = true
                connectNow.invoke(wrapper, config, isGms)
            }

            else -> {
                val context = target as Context
                val source = full as TaskCompletionSource<Any?>
                try {
                    // Binder.getCallingUid gives the caller's uid inside a binder call and this
                    // process's own uid otherwise.
                    val uid: Int = Binder.getCallingUid()
                    val applicationInfo: ApplicationInfo = context.getApplicationInfo()

                    // Only a call from this app's own uid updates the proxy notification setting
                    if (uid == applicationInfo.uid) {
                        val appContext: Context = context.getApplicationContext() ?: context

                        val preferences: SharedPreferences = appContext.getSharedPreferences(
                            "com.google.firebase.messaging",
                            0
                        )
                        val editor: SharedPreferences.Editor = preferences.edit()
                        editor.putBoolean("proxy_notification_initialized", true)
                        editor.apply()

                        val notificationManager: NotificationManager? =
                            context.getSystemService(NotificationManager::class.java)
                        // True makes GMS the notification delegate; false clears the delegate only
                        // when it is currently GMS, leaving any other app's delegate in place.
                        if (isGms) {
                            NotificationDelegateHelper.enableGmsNotificationDelegate(notificationManager)
                        } else if ("com.google.android.gms".equals(
                                notificationManager!!.getNotificationDelegate()
                            )
                        ) {
                            NotificationDelegateHelper.clearNotificationDelegate(notificationManager)
                        }
                    } else {
                        context.getPackageName()
                    }
                } finally {
                    // The finally block completes the source with null on every path, including
                    // when a step above throws; trySetResult does nothing if the source is already
                    // complete.
                    source.trySetResult(null)
                }
            }
        }

    }

    /**
     * Only the two operations and the flag are kept; they form a kind-1 task.
     */
    constructor(
        operation: Any,
        otherOperation: Any,
        flag: Boolean,
        map: ArrayMap<String, String>
    ) : this(1, operation, otherOperation, flag)

    constructor(context: Context, flag: Boolean, source: TaskCompletionSource<Any?>) : this(3, context, source, flag)

}
