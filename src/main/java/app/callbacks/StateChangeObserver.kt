/*
 * Lifecycle observer whose kind chooses one of three reactions to a lifecycle owner's events: kind
 * 0 pauses or resumes a LifecycleController's dispatch queue based on the owner's current state,
 * kind 1 drops a menu provider on ON_DESTROY, and any other kind refreshes a permission state on
 * the event held in target.
 */
package app.callbacks

import androidx.core.view.MenuHostHelper
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleController
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.google.accompanist.permissions.MutablePermissionState
import com.google.accompanist.permissions.PermissionStatus

import kotlinx.coroutines.Job

class StateChangeObserver(
    val kind: Int,
    val target: Any?,
    val payload: Any?
) : LifecycleEventObserver {

    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event
    ) {
        when (kind) {
            0 -> {
                val controller = target as LifecycleController
                val parentJob = payload as Job

                // A DESTROYED state ends the branch with parentJob.d(null) and controller.a();
                // otherwise a state below controller.b sets the queue's a flag, and a later state
                // at or above it clears that flag and calls a(), throwing if b is set.
                if (source.getLifecycle().b() == Lifecycle.State.DESTROYED) {
                    parentJob.d(null)
                    controller.a()
                } else {
                    val compareTo =
                        source.getLifecycle().b().compareTo(controller.b)
                    val dispatchQueue = controller.c
                    if (compareTo < 0) {
                        dispatchQueue.a = true
                    } else if (dispatchQueue.a) {
                        check(!dispatchQueue.b) {
                            "Cannot resume a finished dispatcher"
                        }
                        dispatchQueue.a = false
                        dispatchQueue.a()
                    }
                }
            }

            1 -> {
                val menuHostHelper = target as MenuHostHelper
                val menuProvider = payload as MenuProvider
                if (event == Lifecycle.Event.ON_DESTROY) {
                    menuHostHelper.c(menuProvider)
                }
            }

            else -> {
                val permissionState = payload as MutablePermissionState
                // target is compared with the event by equality; a Granted status is never
                // overwritten.
                if (event == target) {
                    if (permissionState.c.getValue() != PermissionStatus.Granted) {
                        permissionState.c.setValue(permissionState.a())
                    }
                }
            }
        }
    }
}
