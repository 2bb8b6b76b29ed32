/*
 * Runs the action for a dialog button press chosen by kind, casting target to the type that action
 * needs. Kind 0 hands dialog and which to a private DeviceAuthDialog handler, and kind 1 logs out
 * through LoginManager. Kind 2 dismisses the dialog and finishes the filters screen with
 * RESULT_OK. Any other kind dismisses the dialog on the options screen and posts a delayed
 * follow-up.
 */
package app.callbacks

import android.app.Activity
import android.content.DialogInterface

import com.facebook.login.DeviceAuthDialog
import com.facebook.login.LoginManager
import com.mivatix.organizer.undocheckins.filters.view.UndoCheckInsFiltersActivity
import com.mivatix.organizer.undocheckins.options.view.UndoCheckInsOptionsActivity

class DialogClickListener: DialogInterface.OnClickListener {

    val target: Any
    val kind: Int

    constructor(target: Any, kind: Int) {
        this.target = target
        this.kind = kind
    }

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            0 -> {
                // The SDK's own "change account" handler is private: it restarts the device login
                // with the dialog's private request.
                HiddenMembers.callHidden(DeviceAuthDialog::class.java, "presentConfirmation\$lambda-8", null,
                    target as DeviceAuthDialog, dialog, which)
            }
            1 -> {
                ((target) as LoginManager).logOut()
            }
            2 -> run {
                ((target) as UndoCheckInsFiltersActivity).apply {
                    dialog?.dismiss()
                    setResult(Activity.RESULT_OK, null)
                    finish()
                }
            }
            else -> {
                ((target) as UndoCheckInsOptionsActivity).apply {
                    dialog?.dismiss()
                    // Nothing is posted when buttonsLayout is null.
                    buttonsLayout?.postDelayed(
                        ActivityRunnable(this, 0),
                        350L
                    )
                }
            }
        }

    }
}
