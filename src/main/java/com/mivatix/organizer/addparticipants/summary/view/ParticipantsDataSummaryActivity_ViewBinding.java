/*
 * Binds the summary screen's views to the activity's fields and clears them again. The constructor
 * finds each id under the given root and casts it to its field's type. ButterKnife's required
 * lookup throws IllegalStateException when an id is absent from the layout. unbind nulls all six
 * fields and forgets the activity, so the binding can be cleared only once.
 */
package com.mivatix.organizer.addparticipants.summary.view;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivatix.organizer.R;

public class ParticipantsDataSummaryActivity_ViewBinding implements Unbinder {
  private ParticipantsDataSummaryActivity target;

  public ParticipantsDataSummaryActivity_ViewBinding(ParticipantsDataSummaryActivity target) {
    // The window's decor view is used as the root, so any view of the activity's content is found.
    this(target, target.getWindow().getDecorView());
  }

  public ParticipantsDataSummaryActivity_ViewBinding(ParticipantsDataSummaryActivity target, View source) {
    this.target = target;

    // Every lookup is typed; a view of another class under one of these ids fails the cast.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.participants_data_summary_list, "field 'list'", RecyclerView.class);
    target.totalQuantityText = Utils.findRequiredViewAsType(source, R.id.participants_data_summary_total_quantity, "field 'totalQuantityText'", TextView.class);
    target.totalValueText = Utils.findRequiredViewAsType(source, R.id.participants_data_summary_total_value, "field 'totalValueText'", TextView.class);
    target.confirmButton = Utils.findRequiredViewAsType(source, R.id.participants_data_summary_confirm, "field 'confirmButton'", Button.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.participants_data_summary_progress, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ParticipantsDataSummaryActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.toolbar = null;
    target.list = null;
    target.totalQuantityText = null;
    target.totalValueText = null;
    target.confirmButton = null;
    target.progressBar = null;
  }
}
