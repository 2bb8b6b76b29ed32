/*
 * Holds a view action to run later, chosen by kind: kind 0 asks the view for a new layout pass,
 * and kind 1 and any other kind ask the input method manager to show the soft keyboard for the
 * view.
 */
package app.callbacks;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class DeferredViewAction implements Runnable {
    public final int kind;
    public final View view;

    public DeferredViewAction(int kind, View view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // Reads a BottomAppBar constant without using the value; only the requestLayout below has
                // an effect on the view.
                int unused = BottomAppBar.FAB_ALIGNMENT_MODE_CENTER;
                this.view.requestLayout();
                return;
            }
            case 1:
                ((InputMethodManager) this.view.getContext().getSystemService("input_method")).showSoftInput(this.view, 0);
                return;
            default:
                ContextCompat.getSystemService(this.view.getContext(), InputMethodManager.class).showSoftInput(this.view, 1);
                return;
        }
    }
}
