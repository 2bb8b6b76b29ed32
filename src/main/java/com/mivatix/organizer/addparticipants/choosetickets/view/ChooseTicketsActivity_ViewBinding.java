/*
 * Fills ChooseTicketsActivity's view fields from the layout and clears them again. The constructor
 * looks up each required view by id and assigns it, and unbind sets every one back to null; unbind
 * can run only once per binding.
 */
package com.mivatix.organizer.addparticipants.choosetickets.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivatix.organizer.R;

public class ChooseTicketsActivity_ViewBinding implements Unbinder {
  private ChooseTicketsActivity target;

  public ChooseTicketsActivity_ViewBinding(ChooseTicketsActivity target) {
    // Searches from the window's decor view, which holds the whole content layout, so it finds the
    // views once setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  public ChooseTicketsActivity_ViewBinding(ChooseTicketsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source, naming the field in the message, so a
    // layout without one of these views fails here rather than later at use. The typed variant
    // also casts the view to the given class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.choose_tickets_list, "field 'list'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.choose_tickets_progress, "field 'progressBar'", ProgressBar.class);
    target.emptyState = Utils.findRequiredViewAsType(source, R.id.choose_tickets_empty_state, "field 'emptyState'", ViewGroup.class);
    target.emptyStateButton = Utils.findRequiredViewAsType(source, R.id.choose_tickets_empty_state_button, "field 'emptyStateButton'", Button.class);
    target.filtersWarning = Utils.findRequiredViewAsType(source, R.id.choose_tickets_filters_warning, "field 'filtersWarning'", TextView.class);
    // refreshButton is a plain View, so the untyped lookup needs no cast.
    target.refreshButton = Utils.findRequiredView(source, R.id.choose_tickets_refresh, "field 'refreshButton'");
    target.footer = Utils.findRequiredViewAsType(source, R.id.choose_tickets_footer, "field 'footer'", ViewGroup.class);
    target.footerQuantity = Utils.findRequiredViewAsType(source, R.id.choose_tickets_footer_quantity, "field 'footerQuantity'", TextView.class);
    target.footerPrice = Utils.findRequiredViewAsType(source, R.id.choose_tickets_footer_price, "field 'footerPrice'", TextView.class);
    target.confirmButton = Utils.findRequiredViewAsType(source, R.id.choose_tickets_confirm_button, "field 'confirmButton'", Button.class);
  }

  @Override
  public void unbind() {
    ChooseTicketsActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.list = null;
    target.progressBar = null;
    target.emptyState = null;
    target.emptyStateButton = null;
    target.filtersWarning = null;
    target.refreshButton = null;
    target.footer = null;
    target.footerQuantity = null;
    target.footerPrice = null;
    target.confirmButton = null;
  }
}
