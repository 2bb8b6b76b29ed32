/*
 * Binds PrinterActivity's list view and a debounced click on the print button that calls
 * onClickPrint. unbind nulls the list field and removes that listener, and throws
 * IllegalStateException if it is called a second time.
 */
package com.mivatix.organizer.about.ui;

import android.view.View;
import android.widget.ListView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivatix.organizer.R;

public class PrinterActivity_ViewBinding implements Unbinder {
    public PrinterActivity target;
    public View printView;

    public PrinterActivity_ViewBinding(PrinterActivity target, View source) {
        this.target = target;
        target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'",
                ListView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.print, "method 'onClickPrint'");
        printView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickPrint();
            }
        });
    }

    @Override
    public final void unbind() {
        PrinterActivity target = this.target;
        // A null target means an earlier unbind has already cleared the bindings.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.listView = null;
        printView.setOnClickListener(null);
        printView = null;
    }
}
