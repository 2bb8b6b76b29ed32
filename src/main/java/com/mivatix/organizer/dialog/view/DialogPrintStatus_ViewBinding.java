/*
 * Connects the three view fields of DialogPrintStatus to the views of its inflated layout by id,
 * and clears them again on unbind.
 */
package com.mivatix.organizer.dialog.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivatix.organizer.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Generated class from Butter Knife. Do not modify; changes will be overwritten by the compiler.
 */
public class DialogPrintStatus_ViewBinding
        implements Unbinder
{
    public DialogPrintStatus target;

    /**
     * Each lookup throws if the id is missing or the view is of another type, so the layout must
     * contain all three views.
     */
    public DialogPrintStatus_ViewBinding(DialogPrintStatus target, View source)
    {
        this.target = target;

        target.progressBar = Utils.findRequiredViewAsType(source, R.id.dialog_status_print_progress, "field 'progressBar'", MaterialProgressBar.class);
        target.imageViewSend = Utils.findRequiredViewAsType(source, R.id.dialog_status_print_send, "field 'imageViewSend'", ImageView.class);
        target.textViewContent = Utils.findRequiredViewAsType(source, R.id.dialog_status_print_text, "field 'textViewContent'", TextView.class);
    }

    /**
     * A second unbind throws IllegalStateException. After the first, the fields are null, which
     * showSentToPrinterOk checks for.
     */
    @Override
    public final void unbind()
    {
        DialogPrintStatus target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progressBar = null;
        target.imageViewSend = null;
        target.textViewContent = null;
    }
}
