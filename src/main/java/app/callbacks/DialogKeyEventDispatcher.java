/*
 * Adapts an AlertDialog to KeyEventDispatcher.Component by handing each key event to the dialog's
 * S method and returning its boolean unchanged.
 */
package app.callbacks;

import android.view.KeyEvent;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.KeyEventDispatcher;

public final class DialogKeyEventDispatcher implements KeyEventDispatcher.Component {
    public final AlertDialog dialog;

    public DialogKeyEventDispatcher(AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }

    @Override
    public final boolean superDispatchKeyEvent(KeyEvent keyEvent) {
        return this.dialog.S(keyEvent);
    }
}
