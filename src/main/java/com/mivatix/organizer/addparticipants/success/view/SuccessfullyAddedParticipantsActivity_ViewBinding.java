/*
 * Binds the success screen's views to the activity's fields and clears them again. The constructor
 * looks up each id under the given root view: typed lookups cast the view to the field's type, and
 * the others keep plain View. ButterKnife's required lookups throw IllegalStateException when an
 * id is missing from the layout. unbind sets every bound field back to null and forgets the
 * activity, so the binding can be cleared only once.
 */
package com.mivatix.organizer.addparticipants.success.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivatix.organizer.R;

public class SuccessfullyAddedParticipantsActivity_ViewBinding implements Unbinder {
  private SuccessfullyAddedParticipantsActivity target;

  public SuccessfullyAddedParticipantsActivity_ViewBinding(SuccessfullyAddedParticipantsActivity target) {
    // The window's decor view is used as the root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public SuccessfullyAddedParticipantsActivity_ViewBinding(SuccessfullyAddedParticipantsActivity target, View source) {
    this.target = target;

    // Toolbar, the order number text and the primary button are cast to their types; the remaining
    // views only need View.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.orderNumberText = Utils.findRequiredViewAsType(source, R.id.successfully_added_order_number, "field 'orderNumberText'", TextView.class);
    target.primaryButton = Utils.findRequiredViewAsType(source, R.id.successfully_added_primary_button, "field 'primaryButton'", Button.class);
    target.primaryProgress = Utils.findRequiredView(source, R.id.successfully_added_primary_progress, "field 'primaryProgress'");
    target.seeDetailsButton = Utils.findRequiredView(source, R.id.successfully_added_see_details, "field 'seeDetailsButton'");
    target.sendEmailButton = Utils.findRequiredView(source, R.id.successfully_added_send_email, "field 'sendEmailButton'");
    target.newOrderButton = Utils.findRequiredView(source, R.id.successfully_added_new_order, "field 'newOrderButton'");
    target.closeButton = Utils.findRequiredView(source, R.id.successfully_added_close, "field 'closeButton'");
  }

  @Override
  public void unbind() {
    SuccessfullyAddedParticipantsActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the view tree.
    target.toolbar = null;
    target.orderNumberText = null;
    target.primaryButton = null;
    target.primaryProgress = null;
    target.seeDetailsButton = null;
    target.sendEmailButton = null;
    target.newOrderButton = null;
    target.closeButton = null;
  }
}
