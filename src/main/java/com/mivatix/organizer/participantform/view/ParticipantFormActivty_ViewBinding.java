/*
 * Connects the activity's view fields to the views of an inflated layout and later clears them.
 * The constructor looks up each required view by id in the source view and assigns it to the
 * matching field, and unbind sets the target and every field back to null. Once unbound, the
 * binding can't be reused.
 */
package com.mivatix.organizer.participantform.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivatix.organizer.R;

public class ParticipantFormActivty_ViewBinding implements Unbinder {
  
  public ParticipantFormActivty target;

  /**
   * Each lookup fails if the id is missing from the source; the typed lookups also check the
   * view's class, so a wrong layout fails at binding time instead of later.
   */
  public ParticipantFormActivty_ViewBinding(ParticipantFormActivty target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.participant_form_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.viewPlaceHolder = Utils.findRequiredView(source, R.id.participant_form_list_place_holder, "field 'viewPlaceHolder'");
    target.viewSomethingWrong = Utils.findRequiredView(source, R.id.something_went_wrong_layout, "field 'viewSomethingWrong'");
    target.buttonTryAgain = Utils.findRequiredViewAsType(source, R.id.something_went_wrong_button_retry, "field 'buttonTryAgain'", Button.class);
    target.textViewEmpty = Utils.findRequiredViewAsType(source, R.id.participant_form_textview_empty, "field 'textViewEmpty'", TextView.class);
  }

  @Override
  public final void unbind() {
    ParticipantFormActivty target = this.target;
    // The target is cleared on the first unbind, so a second call throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.viewPlaceHolder = null;
    target.viewSomethingWrong = null;
    target.buttonTryAgain = null;
    target.textViewEmpty = null;
  }
}
