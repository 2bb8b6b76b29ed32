/*
 * View contract for the event list screen, whose updatable data is a list of BasicEventInfoModel.
 */
package com.mivatix.organizer.myevents.view;

import com.mivatix.organizer.core.view.BaseViewUpdatable;
import com.mivatix.organizer.myevents.data.BasicEventInfoModel;

import java.util.List;

public interface MyEventsView extends BaseViewUpdatable<List<BasicEventInfoModel>> {

}
