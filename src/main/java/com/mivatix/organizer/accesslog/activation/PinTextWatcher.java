/*
 * Watches the activation screen's PIN field and clears a shown error as soon as the user edits the
 * PIN.
 */
package com.mivatix.organizer.accesslog.activation;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.mivatix.organizer.R;

class PinTextWatcher implements TextWatcher {
    public final ActivateAccessLogActivity activity;

    public PinTextWatcher(ActivateAccessLogActivity activity) {
        this.activity = activity;
    }

    @Override public final void onTextChanged(CharSequence s, int start, int before, int count) {
        ActivateAccessLogActivity activity = this.activity;
        // The flag lets the activity change the text itself without clearing the error, and it
        // covers exactly one change.
        if (activity.skipNextTextChange) {
            activity.skipNextTextChange = false;
            return;
        }
        // pinErrorShown is not reset here, so every later edit repeats the colour reset and the
        // hiding.
        if (activity.pinErrorShown) {
            activity.pinField.setHighlightPaintColor(ContextCompat.getColor(activity,
                    R.color.dark_sky_blue));
            activity.errorMessage.setVisibility(View.GONE);
        }
    }

    @Override public final void afterTextChanged(Editable s) { /* no-op */ }

    @Override public final void beforeTextChanged(CharSequence s, int start, int count, int after)
    { /* no-op */ }
}
