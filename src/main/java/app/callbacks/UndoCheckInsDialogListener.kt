/*
 * Handles a click on the undo-check-ins dialog: dismisses the dialog when one is given, and calls
 * undoCheckIns(null) on the activity only when resetOnConfirm is set.
 */
package app.callbacks

import android.content.DialogInterface

import com.mivatix.organizer.undocheckins.options.view.UndoCheckInsOptionsActivity

class UndoCheckInsDialogListener(val resetOnConfirm: Boolean, val activity: UndoCheckInsOptionsActivity) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        val screen = activity
        if (dialog != null) {
            dialog.dismiss()
        }
        if (resetOnConfirm) {
            screen.undoCheckIns(null)
        }

    }

}
