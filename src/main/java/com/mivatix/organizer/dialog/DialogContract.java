/*
 * Lets a caller open a dialog chosen by its DialogType.
 */
package com.mivatix.organizer.dialog;

public interface DialogContract
{
    void showDialog(DialogType dialogTypeToOpen);
}
