/*
 * Marks the participant-list activity as a BaseView the presenter can drive.
 */
package com.mivatix.organizer.accesslog.participantlist.view;

import com.mivatix.organizer.core.view.BaseView;

public interface AccessLogParticipantListView extends BaseView {}
