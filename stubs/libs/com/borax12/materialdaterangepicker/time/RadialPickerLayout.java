// Stand-in for materialdaterangepicker's RadialPickerLayout, written from the app's callers: here a plain android TimePicker.
package com.borax12.materialdaterangepicker.time;

import android.content.Context;
import android.widget.TimePicker;

/** The picker of one time of the range. */
public class RadialPickerLayout extends TimePicker {

    public RadialPickerLayout(Context context) {
        super(context);
    }
}
