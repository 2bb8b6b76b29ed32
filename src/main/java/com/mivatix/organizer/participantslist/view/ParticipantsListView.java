/*
 * Adds finish to PrintView as the participants list screen's view contract.
 */
package com.mivatix.organizer.participantslist.view;

import com.mivatix.organizer.core.view.PrintView;

public interface ParticipantsListView extends PrintView {
    void finish();
}
