package com.mivatix.organizer.toolkit.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.lang.ref.WeakReference;

/**
 * Keeps a percentage field as whole digits followed by "%", and no more than 100%.
 */
public final class PercentageTextWatcher implements TextWatcher {

    public static final int MAX_PERCENTAGE = 100;

    public final WeakReference<EditText> editTextReference;

    public PercentageTextWatcher(EditText editText) {
        this.editTextReference = new WeakReference<>(editText);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        EditText editText = editTextReference.get();
        if (editText == null) {
            return;
        }
        String digits = editable.toString().replaceAll("[^0-9]", "");
        String formatted;
        if (digits.isEmpty()) {
            // Clearing every digit empties the field, "%" included, and the cursor then goes to 0.
            formatted = "";
        } else {
            // Leading zeros go away and the value stops at 100.
            long value = Math.min(Long.parseLong(digits.length() > 4 ? digits.substring(0, 4) : digits), MAX_PERCENTAGE);
            // Only the first four digits are parsed, so a long paste cannot overflow: "123456"
            // reads as 1234 and is capped to "100%".
            formatted = value + "%";
        }
        // Typing 5 into "10%" gives "105%", which is rewritten as "100%".
        if (!formatted.equals(editable.toString())) {
            editText.removeTextChangedListener(this);
            editText.setText(formatted);
            // The cursor goes before the "%" sign, where the next digit belongs.
            editText.setSelection(Math.max(0, formatted.length() - 1));
            editText.addTextChangedListener(this);
        }
    }
}
