package com.mivatix.organizer.undocheckins.options.view

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.callbacks.AppHelpers
import app.callbacks.DialogClickListener
import app.callbacks.DialogDismissListener
import app.callbacks.OptionsClickListener
import app.callbacks.UndoCheckInsDialogCallback
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.mivatix.organizer.R
import com.mivatix.organizer.undocheckins.filters.domain.model.UndoCheckInsFilterModel
import com.mivatix.organizer.undocheckins.view.UndoAllCheckInsActivity

/**
 * Bottom sheet opened from the participant list's "undo all check-ins" menu: undo every check-in,
 * choose ticket-type filters first, or cancel. Network time must be on before either runs. The
 * result goes back to the participant list when the undo screen is closed.
 */
class UndoCheckInsOptionsActivity : AppCompatActivity() {

    var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    var buttonsLayout: LinearLayout? = null
    var alertDialog: AlertDialog? = null
    var materialDialog: MaterialDialog? = null

    /** The undo is confirmed in a dialog before it runs. */
    var shouldConfirm = true

    /** The filters the confirmed undo runs with; null undoes every check-in. */
    var filters: ArrayList<UndoCheckInsFilterModel>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val buttons = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(resources.getColor(android.R.color.white, theme))
            // The buttons from top to bottom: undo every check-in, choose filters, cancel.
            addButton(R.string.menu_undo_all_checkins, OptionsClickListener(this@UndoCheckInsOptionsActivity, 1))
            addButton(R.string.screen_name_filters_for_details_of_check_in, OptionsClickListener(this@UndoCheckInsOptionsActivity, 2))
            addButton(R.string.cancel, OptionsClickListener(this@UndoCheckInsOptionsActivity, 0))
        }
        // With skipCollapsed, a drag down hides the sheet instead of collapsing it, and hiding it
        // closes the screen.
        val behavior = BottomSheetBehavior<View>().apply {
            isHideable = true
            skipCollapsed = true
            state = BottomSheetBehavior.STATE_EXPANDED
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Hiding the sheet (cancel, or after a confirmed undo started) closes the screen.
                    if (newState == BottomSheetBehavior.STATE_HIDDEN && !isFinishing) {
                        finish()
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }
            })
        }
        val root = CoordinatorLayout(this)
        root.addView(buttons, CoordinatorLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.BOTTOM
            this.behavior = behavior
        })
        setContentView(root)
        buttonsLayout = buttons
        bottomSheetBehavior = behavior
    }

    private fun LinearLayout.addButton(text: Int, listener: View.OnClickListener) {
        addView(Button(context).apply {
            setText(text)
            setOnClickListener(listener)
        }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    /**
     * Undoing check-ins needs the network time: offers to open the date settings.
     */
    fun showNetworkTimeWarning() {
        // Each call builds and shows a new dialog, kept in materialDialog.
        materialDialog = MaterialDialog.Builder(this)
            .title(R.string.menu_undo_all_checkins)
            .content(R.string.undo_checkins_network_time_disabled)
            .positiveText(R.string.settings)
            .negativeText(R.string.cancel)
            .onPositive(UndoCheckInsDialogCallback(this, 0))
            .onNegative(UndoCheckInsDialogCallback(this, 2))
            .show()
    }

    /**
     * Asks before undoing; allCheckIns tells whether every check-in or only the filtered ones
     * will be undone.
     */
    fun showConfirmation(allCheckIns: Boolean) {
        if (allCheckIns) {
            // Clears filters chosen earlier, so the confirmed undo runs without them.
            filters = null
        }
        // Only one confirmation is built at a time.
        if (alertDialog == null) {
            alertDialog = AlertDialog.Builder(this)
                .setTitle(R.string.menu_undo_all_checkins)
                .setMessage(R.string.undo_checkins_confirm_message)
                .setCancelable(true)
                .setPositiveButton(R.string.confirm, DialogClickListener(this, 3))
                .setNegativeButton(R.string.close_dialog, null)
                .setOnDismissListener(DialogDismissListener(this, 1))
                .show()
        }
    }

    /**
     * Opens the undo screen for the given filters (null: every check-in); the options close when
     * it returns.
     */
    fun undoCheckIns(filters: ArrayList<UndoCheckInsFilterModel>?) {
        val intent = Intent(this, UndoAllCheckInsActivity::class.java)
        // There is no filters extra at all when every check-in is undone.
        filters?.let { intent.putParcelableArrayListExtra("com.mivatix.organizer.navigation.keyFilters", it) }
        // The filtering flag and the instance name are passed on from this screen's own intent.
        intent.putExtra(
            "com.mivatix.organizer.navigation.keyIsBeingFiltered",
            getIntent().getBooleanExtra("com.mivatix.organizer.navigation.keyIsBeingFiltered", false)
        )
        getIntent().getStringExtra("com.mivatix.organizer.navigation.keyNameOfInstance")?.let {
            intent.putExtra("com.mivatix.organizer.navigation.keyNameOfInstance", it)
        }
        startActivityForResult(intent, UNDO_REQUEST_CODE)
    }

    // The names the undo callbacks of the options screen call these by.
    fun showNetworkTimeDisabledDialog() = showNetworkTimeWarning()

    /**
     * The cast checks no elements, so a list of another type fails only where an element is used.
     */
    @Suppress("UNCHECKED_CAST")
    fun startUndoAllCheckIns(filters: ArrayList<*>?) = undoCheckIns(filters as ArrayList<UndoCheckInsFilterModel>?)

    /**
     * Same as startUndoAllCheckIns, under the other spelling.
     */
    fun startUndoAllCheckins(filters: ArrayList<*>?) = startUndoAllCheckIns(filters)

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // The filters screen answers with the chosen ticket types.
            487386133 -> if (resultCode == Activity.RESULT_OK && data != null) {
                // From API 33 the list is read through AppHelpers.getKeyFilters, and before that
                // through the untyped getter, deprecated since 33. A missing list starts nothing.
                @Suppress("UNCHECKED_CAST")
                val chosen = (if (Build.VERSION.SDK_INT >= 33) AppHelpers.getKeyFilters(data)
                else data.getParcelableArrayListExtra<UndoCheckInsFilterModel>("com.mivatix.organizer.navigation.keyFilters"))
                    as ArrayList<UndoCheckInsFilterModel>?
                if (chosen != null) {
                    // Kept so that the confirmation shown now, or shown again later, runs with
                    // these filters.
                    filters = chosen
                    if (shouldConfirm) showConfirmation(false) else undoCheckIns(chosen)
                }
            }

            UNDO_REQUEST_CODE -> {
                // RESULT_OK whatever the undo screen answered, and the options close with it.
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // The confirmation does not survive a pause; dropping the reference lets showConfirmation
        // build a fresh one.
        alertDialog?.dismiss()
        alertDialog = null
    }

    companion object {
        /**
         * Must differ from the filters screen's request code handled in onActivityResult.
         */
        const val UNDO_REQUEST_CODE = 7301
    }
}
