/*
 * Forwards each lifecycle event of an observed owner to target, whose type depends on kind: a
 * NavController for kind 0 and a SavedStateRegistry for any other kind.
 */
package app.callbacks

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import androidx.savedstate.SavedStateRegistry

class LifecycleStateObserver : LifecycleEventObserver {
    val target: Any
    val kind: Int

    constructor(target: Any, kind: Int) {
        this.target = target
        this.kind = kind
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (kind == 0) {
            (target as NavController).r = event.targetState
            // The event's target state is written to r on every event, but it reaches the entries
            // of g, with Q called on each, only while c is non-null.
            if ((target as NavController).c != null) {
                for (entry in (target as NavController).g) {
                    entry.x = event.targetState
                    entry.Q()
                }
            }
        } else {
            // f is true from ON_START until ON_STOP, and all other events leave it as it is.
            if (event == Lifecycle.Event.ON_START) {
                (target as SavedStateRegistry).f = true
            } else if (event == Lifecycle.Event.ON_STOP) {
                (target as SavedStateRegistry).f = false
            }
        }
    }
}
