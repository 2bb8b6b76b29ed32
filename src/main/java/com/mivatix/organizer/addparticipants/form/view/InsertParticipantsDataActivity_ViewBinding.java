/*
 * Binds each view field of InsertParticipantsDataActivity to its view in the inflated layout, and
 * clears those fields again on unbind. The constructor resolves every id with ButterKnife's
 * required-view helpers, which throw when the id is missing or the view has the wrong type, using
 * the quoted field description in the message. Because the activity's methods dereference these
 * fields without checks, except for timer, they must run only between construction and unbind.
 * unbind is one-shot: the first call nulls target and all fourteen fields, and any later call
 * throws IllegalStateException.
 */
package com.mivatix.organizer.addparticipants.form.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivatix.organizer.R;
import com.mivatix.organizer.addparticipants.form.view.widget.ParticipantsPagerIndicator;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public final class InsertParticipantsDataActivity_ViewBinding
  implements Unbinder
{
  /**
   * The activity being bound. Null after unbind, which is how a second unbind is detected.
   */
  public InsertParticipantsDataActivity target;
  
  public InsertParticipantsDataActivity_ViewBinding(InsertParticipantsDataActivity paramInsertParticipantsDataActivity, View paramView)
  {
    target = paramInsertParticipantsDataActivity;
    // Each lookup casts to the field's declared type, so a layout change of widget class fails
    // here rather than at first use.
    paramInsertParticipantsDataActivity.toolbar = ((Toolbar)Utils.findRequiredViewAsType(paramView, R.id.toolbar, "field 'toolbar'", Toolbar.class));
    paramInsertParticipantsDataActivity.coordinatorLayout = ((CoordinatorLayout)Utils.findRequiredViewAsType(paramView, R.id.insert_participants_data_coordinator, "field 'coordinatorLayout'", CoordinatorLayout.class));
    paramInsertParticipantsDataActivity.toolbarButtonConclude = ((Button)Utils.findRequiredViewAsType(paramView, R.id.insert_participants_data_conclude_button_in_toolbar, "field 'toolbarButtonConclude'", Button.class));
    // This field is a plain View, so findRequiredView is used with no type check.
    paramInsertParticipantsDataActivity.singleFormFragmentContainer = Utils.findRequiredView(paramView, R.id.insert_participants_data_single_form_fragment_container, "field 'singleFormFragmentContainer'");
    paramInsertParticipantsDataActivity.viewPager = ((ViewPager)Utils.findRequiredViewAsType(paramView, R.id.insert_participants_data_view_pager, "field 'viewPager'", ViewPager.class));
    paramInsertParticipantsDataActivity.circleIndicator = ((ParticipantsPagerIndicator)Utils.findRequiredViewAsType(paramView, R.id.insert_participants_data_viewpager_indicator, "field 'circleIndicator'", ParticipantsPagerIndicator.class));
    paramInsertParticipantsDataActivity.viewPagerParent = ((ViewGroup)Utils.findRequiredViewAsType(paramView, R.id.insert_participants_data_view_pager_parent, "field 'viewPagerParent'", ViewGroup.class));
    paramInsertParticipantsDataActivity.verticalLayout = ((ViewGroup)Utils.findRequiredViewAsType(paramView, R.id.insert_participants_data_linear_vertical_layout, "field 'verticalLayout'", ViewGroup.class));
    paramInsertParticipantsDataActivity.footer = ((ViewGroup)Utils.findRequiredViewAsType(paramView, R.id.insert_participants_data_viewpager_indicator_parent, "field 'footer'", ViewGroup.class));
    paramInsertParticipantsDataActivity.buttonNext = ((TextView)Utils.findRequiredViewAsType(paramView, R.id.insert_participants_data_viewpager_button_next, "field 'buttonNext'", TextView.class));
    paramInsertParticipantsDataActivity.buttonPrevious = ((TextView)Utils.findRequiredViewAsType(paramView, R.id.insert_participants_data_viewpager_button_previous, "field 'buttonPrevious'", TextView.class));
    paramInsertParticipantsDataActivity.buttonContinue = ((TextView)Utils.findRequiredViewAsType(paramView, R.id.insert_participants_data_viewpager_button_continue, "field 'buttonContinue'", TextView.class));
    paramInsertParticipantsDataActivity.timer = ((TextView)Utils.findRequiredViewAsType(paramView, R.id.timer_item, "field 'timer'", TextView.class));
    paramInsertParticipantsDataActivity.progressBar = ((MaterialProgressBar)Utils.findRequiredViewAsType(paramView, R.id.progress_bar, "field 'progressBar'", MaterialProgressBar.class));
  }
  
  @Override
  public final void unbind()
  {
    InsertParticipantsDataActivity localInsertParticipantsDataActivity = target;
    if (localInsertParticipantsDataActivity != null)
    {
      // Cleared first, so a repeated call takes the throwing branch below.
      target = null;
      localInsertParticipantsDataActivity.toolbar = null;
      localInsertParticipantsDataActivity.coordinatorLayout = null;
      localInsertParticipantsDataActivity.toolbarButtonConclude = null;
      localInsertParticipantsDataActivity.singleFormFragmentContainer = null;
      localInsertParticipantsDataActivity.viewPager = null;
      localInsertParticipantsDataActivity.circleIndicator = null;
      localInsertParticipantsDataActivity.viewPagerParent = null;
      localInsertParticipantsDataActivity.verticalLayout = null;
      localInsertParticipantsDataActivity.footer = null;
      localInsertParticipantsDataActivity.buttonNext = null;
      localInsertParticipantsDataActivity.buttonPrevious = null;
      localInsertParticipantsDataActivity.buttonContinue = null;
      localInsertParticipantsDataActivity.timer = null;
      localInsertParticipantsDataActivity.progressBar = null;
      return;
    }
    // A second unbind, or one made after the bindings were already released, ends here.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
