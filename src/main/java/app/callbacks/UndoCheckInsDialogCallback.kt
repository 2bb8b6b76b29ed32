/*
 * Handles a button press on the undo check-ins options screen, chosen by mode. Mode 0 opens date
 * settings, falls back to general settings, and shows a toast if both fail. Mode 1 hides the
 * bottom sheet after 350 ms. Any other mode dismisses the dialog and clears the activity's
 * reference to it.
 */
package app.callbacks

import android.content.Intent
import android.provider.Settings
import android.widget.Toast
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.mivatix.organizer.R
import com.mivatix.organizer.navigation.Navigation
import com.mivatix.organizer.toolkit.log.facade.Logger
import com.mivatix.organizer.undocheckins.options.view.UndoCheckInsOptionsActivity

class UndoCheckInsDialogCallback(val activity: UndoCheckInsOptionsActivity, val mode: Int) : MaterialDialog.SingleButtonCallback {
    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
        if (mode == 0) {
            try {
                val checkDateTimeIntent = Intent(Settings.ACTION_DATE_SETTINGS)
                checkDateTimeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(checkDateTimeIntent)
            } catch (e: Exception) {
                // Any exception from the first launch, such as ActivityNotFoundException when no
                // screen handles the date settings action, leads to the general settings attempt.
                try {
                    val settingsIntent = Intent(Settings.ACTION_SETTINGS)
                    settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    activity.startActivity(settingsIntent)
                } catch (ex: Exception) {
                    // The failure is logged under Navigation's toDateTimeSettings tag even though
                    // it happens in this callback.
                    Logger.forClass(Navigation::class.java, "toDateTimeSettings").apply {
                        throwable(ex)
                        extra("Failed to open settings")
                        logCall()
                    }
                    Toast.makeText(activity, R.string.error_going_to_settings, Toast.LENGTH_LONG).show()
                }
            }
        } else if (mode == 1) {
            // When buttonsLayout is null, nothing is scheduled and the sheet stays in its current
            // state.
            activity.buttonsLayout?.postDelayed(UndoCheckInsSheetHider(activity, 1), 350)
        } else {
            dialog.dismiss()
            // Clearing the field after dismiss drops the activity's reference to the closed
            // dialog.
            activity.materialDialog = null
        }
    }
}
