/*
 * Binds each view field of SaveAccessLogListActivity to its view in the inflated layout and clears
 * those fields again on unbind. The constructor looks up every id in the source view and casts it
 * to the field's type. unbind nulls the same fields, so the activity no longer holds the views.
 */
package com.mivatix.organizer.accesslog.saveaccessloglist.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.mivatix.organizer.R;

public class SaveAccessLogListActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which is how a second call is detected.
   */
  public SaveAccessLogListActivity target;

  public SaveAccessLogListActivity_ViewBinding(SaveAccessLogListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // from the layout, and also fails when the view has another type. The layout must therefore
    // contain all fifteen ids.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.eventName = Utils.findRequiredViewAsType(source, R.id.event_name_edit_text, "field 'eventName'", AppCompatEditText.class);
    target.standLecture = Utils.findRequiredViewAsType(source, R.id.stand_lecture_edit_text, "field 'standLecture'", AppCompatEditText.class);
    target.initialTime = Utils.findRequiredViewAsType(source, R.id.initial_time_text, "field 'initialTime'", AppCompatTextView.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.end_time_text, "field 'endTime'", AppCompatTextView.class);
    target.supervisorValidator = Utils.findRequiredViewAsType(source, R.id.supervisor_validator, "field 'supervisorValidator'", TextInputLayout.class);
    target.supervisor = Utils.findRequiredViewAsType(source, R.id.supervisor_edit_text, "field 'supervisor'", AppCompatEditText.class);
    target.operator = Utils.findRequiredViewAsType(source, R.id.operator_edit_text, "field 'operator'", AppCompatEditText.class);
    target.saveButton = Utils.findRequiredViewAsType(source, R.id.save_access_log_list_button, "field 'saveButton'", Button.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.save_access_log_progress, "field 'progressBar'", ProgressBar.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.save_access_log_list_fields_container, "field 'container'", ViewGroup.class);
    target.standLectureValidator = Utils.findRequiredViewAsType(source, R.id.stand_lecture_validator, "field 'standLectureValidator'", TextInputLayout.class);
    target.saveProgress = Utils.findRequiredViewAsType(source, R.id.save_item_progress, "field 'saveProgress'", ProgressBar.class);
    target.dateError = Utils.findRequiredViewAsType(source, R.id.save_access_log_date_error, "field 'dateError'", TextView.class);
    target.dateContainer = Utils.findRequiredViewAsType(source, R.id.save_access_log_date_container, "field 'dateContainer'", ViewGroup.class);
  }

  @Override
  public final void unbind() {
    SaveAccessLogListActivity target = this.target;
    // A second unbind finds target null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so this binding stops pointing at the activity
    // even though the activity object still exists.
    this.target = null;

    // From here on every bound field is null, so any view access in the activity after unbind
    // throws NullPointerException.
    target.toolbar = null;
    target.eventName = null;
    target.standLecture = null;
    target.initialTime = null;
    target.endTime = null;
    target.supervisorValidator = null;
    target.supervisor = null;
    target.operator = null;
    target.saveButton = null;
    target.progressBar = null;
    target.container = null;
    target.standLectureValidator = null;
    target.saveProgress = null;
    target.dateError = null;
    target.dateContainer = null;
  }
}
