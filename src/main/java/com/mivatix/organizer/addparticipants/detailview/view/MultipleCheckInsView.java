/*
 * Callbacks for a check-in-all flow that swap its button and progress indicator, report full or
 * partial success and raise a participant data error.
 */
package com.mivatix.organizer.addparticipants.detailview.view;

import com.mivatix.organizer.core.view.BaseView;

public interface MultipleCheckInsView extends BaseView
{
    public void showCheckInAllProgress();

    public void showSomeCheckedIn(int quantity, int total);

    public void showAllCheckedIn();

    public void showCheckInAllButton();
    
    public void showParticipantDataError();

    public void onCheckInsCompleted();
}
