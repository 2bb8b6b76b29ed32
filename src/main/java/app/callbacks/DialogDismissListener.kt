/*
 * Clears the activity's stored dialog reference once that dialog is dismissed, so the activity
 * does not keep holding a closed dialog. Kind 0 expects UndoCheckInsFiltersActivity and clears
 * exitDialog, and every other kind expects UndoCheckInsOptionsActivity and clears alertDialog.
 */
package app.callbacks

import android.content.DialogInterface

import androidx.appcompat.app.AppCompatActivity

import com.mivatix.organizer.undocheckins.filters.view.UndoCheckInsFiltersActivity
import com.mivatix.organizer.undocheckins.options.view.UndoCheckInsOptionsActivity

class DialogDismissListener : DialogInterface.OnDismissListener {
    val activity : AppCompatActivity
    val kind : Int
    constructor(activity: AppCompatActivity, kind: Int) {
        this@DialogDismissListener.activity = activity
        this@DialogDismissListener.kind = kind
    }

    override fun onDismiss(dialog: DialogInterface?) {
        when (kind) {
            0 -> {
                (activity as UndoCheckInsFiltersActivity).exitDialog = null
            }
            else -> {
                (activity as UndoCheckInsOptionsActivity).alertDialog = null
            }
        }
    }

}
