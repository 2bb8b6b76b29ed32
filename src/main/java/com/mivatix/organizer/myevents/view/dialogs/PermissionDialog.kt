/*
 * Shows a dialog with allow and deny buttons and passes the user's choice to callbacks supplied by
 * the caller. showPermissionDialog stores both callbacks in a PermissionDetail and then shows the
 * fragment. onViewCreated wires the buttons to those callbacks, and onCancel treats cancelling as
 * a denial.
 */
package com.mivatix.organizer.myevents.view.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.mivatix.organizer.R
import com.mivatix.organizer.myevents.domain.model.PermissionDetail

class PermissionDialog : DialogFragment() {

    private lateinit var buttonAllowPermission: Button
    private lateinit var buttonDeniedPermission: Button
    /**
     * Stays null until the first showPermissionDialog call, and once set it stops the same
     * instance from being shown a second time.
     */
    private var permissionDetail: PermissionDetail? = null

    fun showPermissionDialog(
        manager: FragmentManager,
        allowAction: () -> Unit,
        deniedAction: () -> Unit
    ) {
        if (permissionDetail == null) {
            permissionDetail = PermissionDetail(allowAction, deniedAction)
            show(manager, "permissions_dialog")
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        // A back press or outside touch counts as a denial, so the deny callback runs even though
        // no button was pressed.
        permissionDetail?.deniedAction?.invoke()
        super.onCancel(dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView =
            inflater.inflate(R.layout.notifications_permission_dialog, container, false)
        buttonAllowPermission = rootView.findViewById<Button>(R.id.notifications_permission_dialog_yes)!!
        buttonDeniedPermission = rootView.findViewById<Button>(R.id.notifications_permission_dialog_no)!!
        dialog?.window?.setBackgroundDrawableResource(R.drawable.inset_dialog_rounded_background)
        // The no-title feature is requested before the view is returned, while the dialog window
        // can still accept feature requests.
        dialog?.also { it.window?.requestFeature(Window.FEATURE_NO_TITLE) }
        this.isCancelable = true
        return rootView
    }

    override fun onStart() {
        super.onStart()
        // The width is set in onStart, when the dialog window exists, so the dialog spans the full
        // width and is only as tall as its content.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without stored callbacks, as when the system recreates the fragment and the field is
        // back to null, the dialog dismisses itself. Otherwise each button closes the dialog first
        // and then runs its callback.
        this.permissionDetail?.also {
            buttonAllowPermission.setOnClickListener { _ ->
                dismiss()
                it.allowAction()
            }
            buttonDeniedPermission.setOnClickListener { _ ->
                dismiss()
                it.deniedAction()
            }
        } ?: run { dismiss() }
    }
}
