package app.callbacks

import com.mivatix.organizer.undocheckins.options.view.UndoCheckInsOptionsActivity

/**
 * Runs an action of the undo check-ins options screen after a delay; kind 0 starts the undo that
 * the user just confirmed.
 */
class ActivityRunnable(private val activity: UndoCheckInsOptionsActivity, private val kind: Int) : Runnable {
    /**
     * Ignores kind; reads activity.filters when it runs, not when it was scheduled.
     */
    override fun run() {
        activity.undoCheckIns(activity.filters)
    }
}
