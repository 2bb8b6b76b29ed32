package com.mivatix.organizer.toolkit.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.mivatix.organizer.toolkit.TextTools;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.text.NumberFormat;

/**
 * Keeps a money field formatted in Brazilian reais while the user types digits: the digits are
 * read as cents, so typing 1, 2, 3, 4 shows "R$ 12,34".
 */
public final class MoneyTextWatcher implements TextWatcher {

    /**
     * Weak, so the watcher does not keep the field alive.
     */
    public final WeakReference<EditText> editTextReference;

    public MoneyTextWatcher(EditText editText) {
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
        // With no digits the text is left as it is.
        if (digits.isEmpty()) {
            return;
        }
        // The digits are read as cents: deleting the last character of "R$ 12,34" leaves 123,
        // shown as "R$ 1,23".
        BigDecimal value = new BigDecimal(digits).movePointLeft(2);
        String formatted = NumberFormat.getCurrencyInstance(TextTools.ptBrLocale).format(value);
        // Equal text means it is already formatted, and that also ends the cycle of changes.
        if (!formatted.equals(editable.toString())) {
            // The listener is taken off while the text is replaced, so it does not run on itself.
            editText.removeTextChangedListener(this);
            editText.setText(formatted);
            editText.setSelection(formatted.length());
            editText.addTextChangedListener(this);
        }
    }
}
