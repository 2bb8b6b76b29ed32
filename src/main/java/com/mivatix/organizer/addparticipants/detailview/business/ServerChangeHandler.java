/*
 * Passes one server sync change through unchanged and reacts to it as a side effect. The change's
 * ticket code is looked up in the positions map of the shared SeeParticipantsDetailsBoImpl. Only a
 * found position with CHECK_IN or CHECK_OUT status posts an OnListItemChangedEvent on the RxBus,
 * carrying the status, the position and this handler's eventId. Found NEW and CANCELLED changes,
 * and unknown ticket codes, are only logged.
 */
package com.mivatix.organizer.addparticipants.detailview.business;

import app.callbacks.StaticHelpers;

import com.mivatix.organizer.addparticipants.detailview.view.SeeParticipantsDetailsView;
import com.mivatix.organizer.core.dependencies.CoreDependenciesProvider;
import com.mivatix.organizer.syncparticipants.data.SyncServerChangeStatus;
import com.mivatix.organizer.syncparticipants.data.SyncServerChangesModel;
import com.mivatix.organizer.toolkit.RxBus;
import com.mivatix.organizer.toolkit.log.LogsImpl;

import io.reactivex.functions.Function;

/**
 * Logs a server change and posts check-in and check-out changes of listed participants to the bus.
 */
public final class ServerChangeHandler
    implements Function
{
    /**
     * Its listPositions map must be set before apply runs; entries map a ticket code to a row
     * position.
     */
    public final SeeParticipantsDetailsBoImpl bo;
    public final RxBus rxBus;
    public final long eventId;

    public ServerChangeHandler(
        SeeParticipantsDetailsBoImpl bo,
        RxBus rxBus,
        long eventId)
    {
        this.bo = bo;
        this.rxBus = rxBus;
        this.eventId = eventId;
    }

    @Override
    public final Object apply(Object o)
    {
        // The input must be a SyncServerChangesModel; anything else fails with a
        // ClassCastException.
        SyncServerChangesModel serverChange = (SyncServerChangesModel) o;
        SeeParticipantsDetailsBoImpl bo = this.bo;

        // Entries are logged under SeeParticipantsDetailsBo with the method name
        // postListChangesToRxBus.
        LogsImpl logs = CoreDependenciesProvider.getLogs(SeeParticipantsDetailsBo.class);
        logs.setMethodName("postListChangesToRxBus");
        logs.addParameter(serverChange.toString());

        String ticketCode = serverChange.getTicketCode();
        // A ticket code missing from the map yields null and takes the else branch, which posts
        // nothing.
        Integer listPosition = (Integer) bo.listPositions.get(ticketCode);

        if(listPosition != null) {
            SyncServerChangeStatus status = serverChange.status();
            switch(status) {
                // Both statuses post the same event type, and the status inside it tells the
                // receiver which one occurred.
                case CHECK_IN:
                case CHECK_OUT:
                {
                    SeeParticipantsDetailsView.OnListItemChangedEvent event =
                        new SeeParticipantsDetailsView.OnListItemChangedEvent(status, listPosition, this.eventId);
                    this.rxBus.post(event);
                    logs.setMessage(status + ". Posted RxEvent to presenter");
                    logs.addExtra("listPosition", listPosition.toString());
                    logs.log(4);
                    break;
                }
                case NEW:
                {
                    logs.setMessage("NEW. This is actually not anything new, since this \"new\" participant was created by the current user and is already in the array list");
                    logs.addExtra("listPosition", listPosition.toString());
                    logs.log(3);
                    break;
                }
                case CANCELLED:
                {
                    logs.setMessage("CANCELLED. Should refresh the whole list of added participants");
                    logs.addExtra("listPosition", listPosition.toString());
                    logs.setThrowable(new IllegalArgumentException("Was not expecting this type of change from server"));
                    logs.log(5);
                    break;
                }
                // Any other status is neither posted nor logged.
                default:
                    break;
            }
        } else {
            logs.setThrowable(new UnsupportedOperationException(StaticHelpers.concat("The server change does not refer to any of the added participants. Ticket code = ",
                ticketCode)));
            logs.log(5);
        }

        // Returns the change unchanged so a map stage passes it on downstream.
        return serverChange;
    }
}
