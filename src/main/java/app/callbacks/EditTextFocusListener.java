/*
 * Hides the soft keyboard when focus changes and none of the given EditText fields holds focus, so
 * moving between those fields keeps the keyboard open.
 */
package app.callbacks;

import android.view.View;
import android.widget.EditText;

import com.google.android.material.internal.ViewUtils;

public final class EditTextFocusListener implements View.OnFocusChangeListener {
    public final EditText[] editTexts;

    public EditTextFocusListener(EditText[] editTextArr) {
        this.editTexts = editTextArr;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        // This check runs on focus gain and on loss; with an empty array the keyboard is hidden
        // every time.
        for (EditText editText : this.editTexts) {
            if (editText.hasFocus()) {
                return;
            }
        }
        ViewUtils.hideKeyboard(view, false);
    }
}
