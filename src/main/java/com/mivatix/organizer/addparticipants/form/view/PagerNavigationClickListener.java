/*
 * Moves the activity's view pager one page forward or back, with a smooth scroll. Each move is
 * clamped to the valid page range, so presses at either end leave the page unchanged.
 */
package com.mivatix.organizer.addparticipants.form.view;

import android.view.View;

public final class PagerNavigationClickListener
  implements View.OnClickListener
{
  // 0 moves to the next page, anything else to the previous one
  public final int direction;
  public final InsertParticipantsDataActivity activity;
  
  public PagerNavigationClickListener(InsertParticipantsDataActivity paramInsertParticipantsDataActivity, int paramInt)
  {
    direction = paramInt;
    activity = paramInsertParticipantsDataActivity;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    InsertParticipantsDataActivity localActivity;
    switch (direction)
    {
    default: 
      localActivity = activity;
      // Clamped at 0, so pressing Previous on the first page stays on page 0.
      localActivity.viewPager.setCurrentItem(Math.max(localActivity.viewPager.getCurrentItem() - 1, 0), true);
      break;
    case 0: 
      localActivity = activity;
      // Clamped at the last index; for example, with 3 tickets on page 2, min(3, 2) keeps page 2.
      localActivity.viewPager.setCurrentItem(Math.min(localActivity.viewPager.getCurrentItem() + 1, localActivity.totalQuantityTicketsSelected - 1), true);
    }
  }
}
