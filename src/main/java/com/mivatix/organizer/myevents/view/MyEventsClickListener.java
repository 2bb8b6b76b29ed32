/*
 * Routes clicks in the event list to screens, by the action fixed at construction. A card click
 * opens either the event or its check-in stats, depending on the card's access type. The sales
 * button opens the event, and the check-in button opens the check-in stats. The event id, access
 * type, banner URL and basic info come from tags on the clicked card, or on the card that encloses
 * the button, read through MyEventsAdapter.Clicks. After routing, a tracking event naming the
 * click area is sent through trackClick.
 */
package com.mivatix.organizer.myevents.view;

import android.view.View;

import com.mivatix.organizer.R;
import com.mivatix.organizer.accesslevel.business.AccessLevelBo;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.myevents.data.BasicEventInfoModel;
import com.mivatix.organizer.myevents.data.EventAccessType;
import com.mivatix.organizer.myevents.presenter.MyEventsPresenter;
import com.mivatix.organizer.toolkit.eventtracking.Event;

public final class MyEventsClickListener implements View.OnClickListener {

    // 0: click on the event card, 1: sales button, any other value: check-in button
    public final int action;
    /**
     * Passed to the open helpers as the context that starts the next screen.
     */
    public final MyEventsActivity activity;
    /**
     * Passed both to the open helpers and to trackClick.
     */
    public final MyEventsPresenter presenter;

    public MyEventsClickListener(MyEventsActivity activity, MyEventsPresenter presenter, int action) {
        this.action = action;
        this.activity = activity;
        this.presenter = presenter;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                // A card click reads the tags straight from the clicked view. If the event id or
                // the access type is absent, the click does nothing at all, not even tracking.
                Optional<Long> eventId = MyEventsAdapter.Clicks.getEventId(v);
                if (eventId.isPresent()) {
                    Optional<EventAccessType> accessType = MyEventsAdapter.Clicks.getAccessType(v);
                    if (accessType.isPresent()) {
                        long event = eventId.get();
                        EventAccessType type = accessType.get();
                        // The banner URL stays an empty string when the tag is missing or is not a
                        // String.
                        Object tag = v.getTag(R.string.myevents_tag_for_saving_banner_url);
                        String url = "";
                        if (tag instanceof String) {
                            url = (String) tag;
                        }
                        Optional<BasicEventInfoModel> basicInfo = MyEventsAdapter.Clicks.getEvent(v);
                        // viewOnlyAccess is checked before checkInAccess, so a type found in both
                        // sets opens the event. A type found in neither set opens no screen.
                        if (AccessLevelBo.viewOnlyAccess.contains(type)) {
                            if (basicInfo.isPresent()) {
                                MyEventsAdapter.Clicks.openEvent(activity, presenter,
                                        event, type, url, basicInfo.get());
                            } else {
                                // When the card carries no basic info, an empty model from the
                                // default builder is passed, so the open helper always gets a
                                // non-null model.
                                MyEventsAdapter.Clicks.openEvent(activity, presenter,
                                        event, type, url, BasicEventInfoModel.newBuilder().build());
                            }

                        } else if (AccessLevelBo.checkInAccess.contains(type)) {
                            if (basicInfo.isPresent()) {
                                MyEventsAdapter.Clicks.openCheckInStats(activity, presenter,
                                        event, type, url, basicInfo.get());
                            } else {
                                MyEventsAdapter.Clicks.openCheckInStats(activity, presenter,
                                        event, type, url, BasicEventInfoModel.newBuilder().build());
                            }
                        }
                        // Tracking runs after the access checks, so it also fires when the access
                        // type matched neither set and nothing opened.
                        Event trackingEvent = new Event("Clicou em um dos eventos");
                        trackingEvent.putString("Área do click", "Clicou no card");
                        MyEventsAdapter.Clicks.trackClick(presenter, v, event, type, trackingEvent);
                    }
                }
                break;

            case 1:
                // Buttons sit inside a card, so every tag is read from the enclosing card found
                // here. If no card encloses the button, the click does nothing.
                Optional<View> possibleParentCard = MyEventsAdapter.Clicks.findParentCard(v);
                if (possibleParentCard.isPresent()) {
                    View parentCard = possibleParentCard.get();
                    Object tag = parentCard.getTag(R.string.myevents_tag_for_saving_banner_url);
                    String url = "";
                    if (tag instanceof String) {
                        url = (String) tag;
                    }
                    Optional<Long> optionalEventId = MyEventsAdapter.Clicks.getEventId(parentCard);
                    Optional<EventAccessType> optionalAccessType = MyEventsAdapter.Clicks.getAccessType(parentCard);
                    Optional<BasicEventInfoModel> basicInfo = MyEventsAdapter.Clicks.getEvent(parentCard);
                    // The sales button opens the event for any access type, as long as both the id
                    // and the type are present.
                    if (optionalEventId.isPresent() && optionalAccessType.isPresent()) {
                        long event = optionalEventId.get();
                        EventAccessType type = optionalAccessType.get();
                        if (basicInfo.isPresent()) {
                            MyEventsAdapter.Clicks.openEvent(activity, presenter,
                                    event, type, url, basicInfo.get());
                        } else {
                            MyEventsAdapter.Clicks.openEvent(activity, presenter,
                                    event, type, url, BasicEventInfoModel.newBuilder().build());
                        }
                        Event trackingEvent = new Event("Clicou em um dos eventos");
                        trackingEvent.putString("Área do click", "Clicou no botão vendas");
                        // The card, not the button, is passed to trackClick, so the same card data
                        // is used for tracking.
                        MyEventsAdapter.Clicks.trackClick(presenter, parentCard, event, type, trackingEvent);
                    }
                }
                break;

            default:
                possibleParentCard = MyEventsAdapter.Clicks.findParentCard(v);
                if (possibleParentCard.isPresent()) {
                    View parentCard = possibleParentCard.get();
                    Object tag = parentCard.getTag(R.string.myevents_tag_for_saving_banner_url);
                    String url = "";
                    if (tag instanceof String) {
                        url = (String) tag;
                    }
                    Optional<Long> optionalEventId = MyEventsAdapter.Clicks.getEventId(parentCard);
                    Optional<EventAccessType> optionalAccessType = MyEventsAdapter.Clicks.getAccessType(parentCard);
                    Optional<BasicEventInfoModel> basicInfo = MyEventsAdapter.Clicks.getEvent(parentCard);
                    // The check-in button goes to the check-in stats screen whatever the access
                    // type, whereas a card click checks the type against checkInAccess.
                    if (optionalEventId.isPresent()) {
                        long event = optionalEventId.get();
                        EventAccessType type = optionalAccessType.get();
                        if (basicInfo.isPresent()) {
                            MyEventsAdapter.Clicks.openCheckInStats(activity, presenter,
                                    event, type, url, basicInfo.get());
                        } else {
                            MyEventsAdapter.Clicks.openCheckInStats(activity, presenter,
                                    event, type, url, BasicEventInfoModel.newBuilder().build());
                        }
                        Event trackingEvent = new Event("Clicou em um dos eventos");
                        trackingEvent.putString("Área do click", "Clicou no botão checkin");
                        MyEventsAdapter.Clicks.trackClick(presenter, parentCard, event, type, trackingEvent);
                    }
                }
                break;
        }
    }

}
