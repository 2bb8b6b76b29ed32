// Stand-in for materialdaterangepicker's TimePickerDialog, written from the app's callers: a dialog with two android TimePickers.
package com.borax12.materialdaterangepicker.time;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/** Picks a start time and an end time; OK hands both to the listener. */
public class TimePickerDialog extends DialogFragment {
    private static final String KEY_START_HOUR = "start_hour";
    private static final String KEY_START_MINUTE = "start_minute";
    private static final String KEY_END_HOUR = "end_hour";
    private static final String KEY_END_MINUTE = "end_minute";
    private static final String KEY_24_HOUR = "is_24_hour";
    private static final String KEY_START_TITLE = "start_title";
    private static final String KEY_END_TITLE = "end_title";

    /** Told the picked range when the dialog is confirmed. */
    public interface OnTimeSetListener {
        void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute, int hourOfDayEnd, int minuteEnd);
    }

    private OnTimeSetListener callback;
    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;
    private boolean is24HourMode;
    private String startTitle;
    private String endTitle;
    private RadialPickerLayout startPicker;
    private RadialPickerLayout endPicker;

    public TimePickerDialog() {
    }

    /** A dialog whose start and end both show hourOfDay:minute at first. */
    public static TimePickerDialog newInstance(OnTimeSetListener callback, int hourOfDay, int minute, boolean is24HourMode) {
        TimePickerDialog dialog = new TimePickerDialog();
        dialog.callback = callback;
        dialog.startHour = hourOfDay;
        dialog.startMinute = minute;
        dialog.endHour = hourOfDay;
        dialog.endMinute = minute;
        dialog.is24HourMode = is24HourMode;
        return dialog;
    }

    /** Title shown above the start time. */
    public void setStartTitle(String startTitle) {
        this.startTitle = startTitle;
    }

    /** Title shown above the end time. */
    public void setEndTitle(String endTitle) {
        this.endTitle = endTitle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            startHour = savedInstanceState.getInt(KEY_START_HOUR);
            startMinute = savedInstanceState.getInt(KEY_START_MINUTE);
            endHour = savedInstanceState.getInt(KEY_END_HOUR);
            endMinute = savedInstanceState.getInt(KEY_END_MINUTE);
            is24HourMode = savedInstanceState.getBoolean(KEY_24_HOUR);
            startTitle = savedInstanceState.getString(KEY_START_TITLE);
            endTitle = savedInstanceState.getString(KEY_END_TITLE);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getActivity();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        startPicker = createPicker(context, startHour, startMinute);
        endPicker = createPicker(context, endHour, endMinute);
        addTitle(layout, startTitle);
        layout.addView(startPicker);
        addTitle(layout, endTitle);
        layout.addView(endPicker);
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(layout);
        // This stub builds a platform AlertDialog that stacks two platform time pickers in a
        // scroll view under OK and Cancel. The library instead draws its own clock-face pickers
        // and shows the start and end times on separate tabs.
        return new AlertDialog.Builder(context)
                .setView(scrollView)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    readPickers();
                    if (callback != null) callback.onTimeSet(startPicker, startHour, startMinute, endHour, endMinute);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        readPickers();
        outState.putInt(KEY_START_HOUR, startHour);
        outState.putInt(KEY_START_MINUTE, startMinute);
        outState.putInt(KEY_END_HOUR, endHour);
        outState.putInt(KEY_END_MINUTE, endMinute);
        outState.putBoolean(KEY_24_HOUR, is24HourMode);
        outState.putString(KEY_START_TITLE, startTitle);
        outState.putString(KEY_END_TITLE, endTitle);
    }

    private RadialPickerLayout createPicker(Context context, int hour, int minute) {
        RadialPickerLayout picker = new RadialPickerLayout(context);
        picker.setIs24HourView(is24HourMode);
        picker.setHour(hour);
        picker.setMinute(minute);
        return picker;
    }

    private void readPickers() {
        if (startPicker == null || endPicker == null) return;
        startHour = startPicker.getHour();
        startMinute = startPicker.getMinute();
        endHour = endPicker.getHour();
        endMinute = endPicker.getMinute();
    }

    private static void addTitle(LinearLayout layout, String title) {
        if (TextUtils.isEmpty(title)) return;
        TextView view = new TextView(layout.getContext());
        view.setText(title);
        int padding = Math.round(16 * layout.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, 0);
        layout.addView(view);
    }
}
