/*
 * Adapts a Kotlin Function1 to the Material date picker's positive-button listener, passing the
 * picker's selection to it unchanged and ignoring the function's return value.
 */
package app.callbacks;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

import kotlin.jvm.functions.Function1;

public final class DatePickerPositiveClickListener implements MaterialPickerOnPositiveButtonClickListener {
    public final Function1 listener;

    public DatePickerPositiveClickListener(Function1 listener) {
        this.listener = listener;
    }

    @Override
    public final void onPositiveButtonClick(Object selection) {
        this.listener.invoke(selection);
    }
}
