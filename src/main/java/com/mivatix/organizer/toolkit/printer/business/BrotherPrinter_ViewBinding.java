/*
 * Binds seven views of a BrotherPrinter, found by resource id in a source View, and later clears
 * them. The constructor looks up each id with Butter Knife's findRequiredViewAsType, which throws
 * if the view cannot be found, and stores the result on the target's matching field. unbind nulls
 * those fields and the stored target, so it may run only once per binding.
 */
package com.mivatix.organizer.toolkit.printer.business;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivatix.organizer.R;

public class BrotherPrinter_ViewBinding implements Unbinder {
  public BrotherPrinter target;

  public BrotherPrinter_ViewBinding(BrotherPrinter target, View source) {
    this.target = target;

    // The quoted field name only labels the error Butter Knife raises when this id is not found in
    // source.
    target.leftImage = Utils.findRequiredViewAsType(source, R.id.brother_printer_left_image, "field 'leftImage'", ImageView.class);
    target.textTop = Utils.findRequiredViewAsType(source, R.id.brother_printer_text_top, "field 'textTop'", AppCompatTextView.class);
    target.textCenter = Utils.findRequiredViewAsType(source, R.id.brother_printer_text_center, "field 'textCenter'", AppCompatTextView.class);
    target.textBottom = Utils.findRequiredViewAsType(source, R.id.brother_printer_text_bottom, "field 'textBottom'", AppCompatTextView.class);
    target.imageTop = Utils.findRequiredViewAsType(source, R.id.brother_printer_image_top, "field 'imageTop'", AppCompatImageView.class);
    target.imageCenter = Utils.findRequiredViewAsType(source, R.id.brother_printer_image_center, "field 'imageCenter'", AppCompatImageView.class);
    target.imageBottom = Utils.findRequiredViewAsType(source, R.id.brother_printer_image_bottom, "field 'imageBottom'", AppCompatImageView.class);
  }

  @Override
  public final void unbind() {
    // Reads target into a local before clearing this.target, so the fields below can still be
    // nulled through it.
    BrotherPrinter target = this.target;
    // A second unbind finds target already null and fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references keeps the target from holding on to views after unbinding.
    target.leftImage = null;
    target.textTop = null;
    target.textCenter = null;
    target.textBottom = null;
    target.imageTop = null;
    target.imageCenter = null;
    target.imageBottom = null;
  }
}
