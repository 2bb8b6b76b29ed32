/*
 * Gives the activity's ticket code field focus and asks the input method manager to show the soft
 * keyboard for it, doing nothing if the field is unbound and skipping the keyboard when the
 * service lookup returns null.
 */
package com.mivatix.organizer.selfcheckin.view;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

public final class ShowKeyboardRunnable implements Runnable {

    public final SelfCheckInActivity activity;

    public ShowKeyboardRunnable(SelfCheckInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SelfCheckInActivity target = activity;
        if (target.editText != null) {
            target.editText.requestFocus();
            InputMethodManager imm = (InputMethodManager) target.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(target.editText, 0);
            }
        }
    }
}
