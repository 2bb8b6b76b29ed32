package com.mivatix.organizer.toolkit.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Text field for an amount of money that MoneyTextWatcher keeps formatted: the cursor always
 * stays at the end, where the typed digits go in.
 */
public class MoneyEditText extends TextInputEditText {

    public MoneyEditText(Context context) {
        super(context);
    }

    public MoneyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MoneyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        CharSequence text = getText();
        // Any selection or cursor move is turned back into a caret at the end; setSelection calls
        // back here with both ends at the length, and that call reaches super.
        if (text != null && (selStart != text.length() || selEnd != text.length())) {
            setSelection(text.length());
            return;
        }
        super.onSelectionChanged(selStart, selEnd);
    }
}
