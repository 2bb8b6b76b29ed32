/*
 * ButterKnife view binding for AbstractPrinter: the constructor looks up seven views in the given
 * source view by resource ID and stores them in the target's fields, and unbind() later clears
 * those fields. The constructor is annotated to run on the UI thread. The binding holds the target
 * only until unbind().
 */
package com.mivatix.organizer.toolkit.printer.business.base;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivatix.organizer.R;

public class AbstractPrinter_ViewBinding implements Unbinder {
  public AbstractPrinter target;

  @UiThread
  public AbstractPrinter_ViewBinding(AbstractPrinter target, View source) {
    // The target is kept so that unbind() can find the fields to clear.
    this.target = target;

    // findRequiredViewAsType fails with an exception that names the field if the ID is not found
    // in source or the view is not of the requested class, so every one of these seven views must
    // exist in the layout.
    target.leftImage = Utils.findRequiredViewAsType(source, R.id.printer_layout_left_image, "field 'leftImage'", ImageView.class);
    target.textTop = Utils.findRequiredViewAsType(source, R.id.printer_layout_text_top, "field 'textTop'", AppCompatTextView.class);
    target.textCenter = Utils.findRequiredViewAsType(source, R.id.printer_layout_text_center, "field 'textCenter'", AppCompatTextView.class);
    target.textBottom = Utils.findRequiredViewAsType(source, R.id.printer_layout_text_bottom, "field 'textBottom'", AppCompatTextView.class);
    target.imageTop = Utils.findRequiredViewAsType(source, R.id.printer_layout_image_top, "field 'imageTop'", AppCompatImageView.class);
    target.imageCenter = Utils.findRequiredViewAsType(source, R.id.printer_layout_image_center, "field 'imageCenter'", AppCompatImageView.class);
    target.imageBottom = Utils.findRequiredViewAsType(source, R.id.printer_layout_image_bottom, "field 'imageBottom'", AppCompatImageView.class);
  }

  @Override
  public final void unbind() {
    AbstractPrinter target = this.target;
    // A second unbind() call finds target already null and throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftImage = null;
    target.textTop = null;
    target.textCenter = null;
    target.textBottom = null;
    target.imageTop = null;
    target.imageCenter = null;
    target.imageBottom = null;
  }
}
