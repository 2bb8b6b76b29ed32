/*
 * Handles clicks on the undo check-ins options screen by methodId: 0 hides the bottom sheet, 1
 * undoes check-ins, and any other value opens the filters screen for a result.
 */
package app.callbacks

import android.content.Intent
import android.view.View

import com.mivatix.organizer.toolkit.extensions.isNetworkTimeEnabled
import com.mivatix.organizer.undocheckins.filters.view.UndoCheckInsFiltersActivity
import com.mivatix.organizer.undocheckins.options.view.UndoCheckInsOptionsActivity

class OptionsClickListener(val param1: UndoCheckInsOptionsActivity,
                           val methodId: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (methodId) {
            // 5 is the hidden bottom sheet state
            0 -> param1.bottomSheetBehavior?.setState(5)
            // Both actions first require network time to be enabled and otherwise show a warning;
            // undoing asks for confirmation first when shouldConfirm is set.
            1 -> if (!param1.isNetworkTimeEnabled()) {
                param1.showNetworkTimeWarning()
            } else if (param1.shouldConfirm) {
                param1.showConfirmation(true)
            } else {
                param1.undoCheckIns(null)
            }
            else -> if (!param1.isNetworkTimeEnabled()) {
                param1.showNetworkTimeWarning()
            } else {
                param1.startActivityForResult(Intent(param1, UndoCheckInsFiltersActivity::class.java), 487386133)
            }
        }
    }
}
