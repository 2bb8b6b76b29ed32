// Stand-in for pin-edittext-field's PinField, written from the app's callers.
package com.poovam.pinedittextfield;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An EditText for a PIN of a fixed number of digits (android:maxLength, 4 when not given). When
 * the last digit is typed, the listener gets the PIN; if it returns true the keyboard is hidden.
 */
public class PinField extends AppCompatEditText {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private static final int DEFAULT_LENGTH = 4;

    /** Told when every digit has been entered. */
    public interface OnTextCompleteListener {
        /** Returns true to hide the keyboard. */
        boolean onTextComplete(String enteredText);
    }

    protected final int numberOfFields;
    protected int highlightPaintColor = Color.BLACK;
    private OnTextCompleteListener onTextCompleteListener;

    public PinField(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The field count is read from android:maxLength here; the library takes it from its own
        // noOfFields attribute, 4 by default.
        int length = attrs == null ? DEFAULT_LENGTH : attrs.getAttributeIntValue(ANDROID_NS, "maxLength", DEFAULT_LENGTH);
        numberOfFields = length > 0 ? length : DEFAULT_LENGTH;
        setFilters(new InputFilter[] {new InputFilter.LengthFilter(numberOfFields)});
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == numberOfFields && onTextCompleteListener != null
                        && onTextCompleteListener.onTextComplete(s.toString())) {
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) imm.hideSoftInputFromWindow(getWindowToken(), 0);
                }
            }
        });
    }

    public void setOnTextCompleteListener(OnTextCompleteListener listener) {
        onTextCompleteListener = listener;
    }

    /** Colour of the field marks (lines). */
    public void setHighlightPaintColor(int color) {
        highlightPaintColor = color;
        invalidate();
    }
}
