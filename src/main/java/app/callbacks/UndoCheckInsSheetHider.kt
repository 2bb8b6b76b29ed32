/*
 * Hides the undo check-ins bottom sheet. Every mode sets the same hidden state, and nothing
 * happens while the activity's bottomSheetBehavior is null.
 */
package app.callbacks

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.mivatix.organizer.undocheckins.options.view.UndoCheckInsOptionsActivity

class UndoCheckInsSheetHider(val activity: UndoCheckInsOptionsActivity, val mode: Int) : Runnable {
    override fun run() {
        if (mode == 0) {
            activity.bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_HIDDEN)
        } else if (mode == 1) {
            activity.bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_HIDDEN)
        } else {
            activity.bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_HIDDEN)
        }
    }
}
