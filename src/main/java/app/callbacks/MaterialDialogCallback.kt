/*
 * Handles a MaterialDialog button for UndoAllCheckInsActivity. Kind 0 finishes the activity, and
 * any other kind dismisses the dialog and then clears the activity's exitDialog reference.
 */
package app.callbacks

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.mivatix.organizer.undocheckins.view.UndoAllCheckInsActivity

class MaterialDialogCallback(val activity: UndoAllCheckInsActivity, val kind: Int) :
    MaterialDialog.SingleButtonCallback {
    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
        when (kind) {
            0 -> {
                activity.finish()
            }

            else -> {
                dialog.dismiss().also {
                    activity.exitDialog = null
                }
            }
        }
    }
}
