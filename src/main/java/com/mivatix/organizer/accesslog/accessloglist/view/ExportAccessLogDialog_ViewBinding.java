/*
 * Fills the export dialog's progress bar, send icon and status text from the dialog's layout, and
 * clears them on unbind. A missing id or a wrong type fails with an exception naming the field. A
 * second unbind also throws.
 */
package com.mivatix.organizer.accesslog.accessloglist.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivatix.organizer.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class ExportAccessLogDialog_ViewBinding implements Unbinder {
  public ExportAccessLogDialog target;

  public ExportAccessLogDialog_ViewBinding(ExportAccessLogDialog target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.dialog_status_print_progress, "field 'progressBar'", MaterialProgressBar.class);
    target.imageViewSend = Utils.findRequiredViewAsType(source, R.id.dialog_status_print_send, "field 'imageViewSend'", ImageView.class);
    target.textViewContent = Utils.findRequiredViewAsType(source, R.id.dialog_status_print_text, "field 'textViewContent'", TextView.class);
  }

  @Override
  public void unbind() {
    ExportAccessLogDialog target = this.target;
    // Guards against clearing the same binding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.imageViewSend = null;
    target.textViewContent = null;
  }
}
