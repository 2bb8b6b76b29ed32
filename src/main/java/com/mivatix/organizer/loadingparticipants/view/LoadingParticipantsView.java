package com.mivatix.organizer.loadingparticipants.view;

import com.mivatix.organizer.core.view.BaseView;

/**
 * The screen that downloads the participant list before the next screen opens.
 */
public interface LoadingParticipantsView extends BaseView {
}
