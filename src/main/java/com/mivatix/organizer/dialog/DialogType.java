/*
 * The kinds of dialog that a DialogContract can be asked to show.
 */
package com.mivatix.organizer.dialog;

public enum DialogType
{
    SELECT_PRINTER,
    PERMISSION,
    PAPER_EMPTY,
    GENERIC_ERROR,
    NOT_FOUND
}
