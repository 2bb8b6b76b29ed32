/*
 * Binds the choose-fill activity's view fields for ButterKnife and clears them again. The
 * constructor looks up each view in the source by id and expected type and assigns it to the
 * matching activity field. unbind nulls the same fields and drops the activity reference.
 * Unbinding works only once: the reference is cleared first, so a second call finds it null and
 * throws.
 */
package com.mivatix.organizer.addparticipants.choosefill.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivatix.organizer.R;

public class ChooseFillActivity_ViewBinding implements Unbinder {
  public ChooseFillActivity activity;

  /**
   * Each lookup must find a view of the given type; the quoted field text names the field in the
   * error raised when it does not.
   */
  public ChooseFillActivity_ViewBinding(ChooseFillActivity activity, View source) {
    this.activity = activity;
    activity.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    activity.singleContainer = Utils.findRequiredViewAsType(source, R.id.choose_fill_single_container, "field 'singleContainer'", ViewGroup.class);
    activity.multipleContainer = Utils.findRequiredViewAsType(source, R.id.choose_fill_multiple_container, "field 'multipleContainer'", ViewGroup.class);
    activity.multipleContainerImage = Utils.findRequiredViewAsType(source, R.id.choose_fill_multiple_image, "field 'multipleContainerImage'", ImageView.class);
    activity.multipleTitleText = Utils.findRequiredViewAsType(source, R.id.choose_fill_multiple_title, "field 'multipleTitleText'", TextView.class);
    activity.multipleBodyText = Utils.findRequiredViewAsType(source, R.id.choose_fill_multiple_body, "field 'multipleBodyText'", TextView.class);
    activity.multipleNextButton = Utils.findRequiredViewAsType(source, R.id.choose_fill_multiple_image_next, "field 'multipleNextButton'", ImageView.class);
    activity.container = Utils.findRequiredViewAsType(source, R.id.choose_fill_container, "field 'container'", ViewGroup.class);
    activity.progressBar = Utils.findRequiredViewAsType(source, R.id.choose_fill_progress, "field 'progressBar'", ProgressBar.class);
    activity.timer = Utils.findRequiredViewAsType(source, R.id.timer_item, "field 'timer'", TextView.class);
  }

  @Override
  public void unbind() {
    ChooseFillActivity target = this.activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any repeated unbind hits the check above.
    this.activity = null;

    target.toolbar = null;
    target.singleContainer = null;
    target.multipleContainer = null;
    target.multipleContainerImage = null;
    target.multipleTitleText = null;
    target.multipleBodyText = null;
    target.multipleNextButton = null;
    target.container = null;
    target.progressBar = null;
    // After this, setTimerText in the activity sees a null timer and does nothing.
    target.timer = null;
  }
}
