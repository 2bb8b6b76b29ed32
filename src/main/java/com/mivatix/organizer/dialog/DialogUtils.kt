/*
 * Builds and shows alert dialogs that cannot be dismissed with back or an outside tap, so they
 * close only through a button. Each button sends its click to the DialogContract through
 * DialogClickListener2, tagged with the dialog type. Buttons are recolored only after the dialog
 * is shown.
 */
@file:JvmName("DialogUtils")

package com.mivatix.organizer.dialog

import app.callbacks.DialogClickListener2

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

import com.mivatix.organizer.R

// The last argument of DialogClickListener2 selects the action run on click.
fun showMessageDialog(title: String , text: String, contract: DialogContract, context: Context, dialogType: DialogType){
    val dialog = AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(text)
            .setCancelable(false)
            .setPositiveButton(R.string.ok, DialogClickListener2(contract, dialogType, 2))
            .create()

    // getButton returns null until the dialog has been shown, so the recoloring must follow
    // show(); the safe call skips a missing button.
    dialog.show()
    dialog.getButton(DialogInterface.BUTTON_POSITIVE)
            ?.setTextColor(context.resources.getColor(R.color.default_color_primary))

}

/**
 * The positive button passes 0 and the negative button passes 1, while the single button in
 * showMessageDialog passes 2.
 */
fun showConfirmDialog(title: String , text: String, positiveText: String, negativeText: String, contract: DialogContract, context: Context, dialogType: DialogType){
    val dialog = AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(text)
            .setCancelable(false)
            .setPositiveButton(positiveText, DialogClickListener2(contract, dialogType, 0))
            .setNegativeButton(negativeText, DialogClickListener2(contract, dialogType, 1))
            .create()

    dialog.show()
    dialog.getButton(DialogInterface.BUTTON_POSITIVE)
            ?.setTextColor(context.resources.getColor(R.color.default_color_primary))
    dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
            ?.setTextColor(context.resources.getColor(R.color.default_color_primary))

}
