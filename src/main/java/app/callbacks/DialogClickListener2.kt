/*
 * Routes a dialog button click by methodId: 0 or any unlisted value shows the given dialog type
 * through the contract, and 1 dismisses the clicked dialog.
 */
package app.callbacks

import android.content.DialogInterface

import com.mivatix.organizer.dialog.DialogContract
import com.mivatix.organizer.dialog.DialogType

class DialogClickListener2(
    val param1: DialogContract,
    val param2: DialogType,
    val methodId: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        when (methodId) {
            0 -> param1.showDialog(param2)
            1 -> dialogInterface.dismiss()
            else -> param1.showDialog(param2)
        }
    }
}
