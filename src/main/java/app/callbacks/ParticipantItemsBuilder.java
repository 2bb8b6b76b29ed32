/*
 * Builds the list items for a participant details screen by pairing participants, in order, with
 * the sale value of the ticket they fall under, and records each participant's list position by
 * ticket code in the business object. Tickets are consumed in order: a ticket with selected
 * quantity n claims the next n participants, and tickets with quantity zero are removed from the
 * caller's tickets list. Running past the end of either list raises IndexOutOfBoundsException,
 * which is logged at level 5 and ends the walk with the items built so far. The ticket and
 * participant counts and the result are then logged at level 3.
 */
package app.callbacks;

import com.mivatix.organizer.addparticipants.choosetickets.data.TicketModelWrapper;
import com.mivatix.organizer.addparticipants.detailview.business.SeeParticipantsDetailsBo;
import com.mivatix.organizer.addparticipants.detailview.business.SeeParticipantsDetailsBoImpl;
import com.mivatix.organizer.addparticipants.detailview.data.SeeDetailsListItemModel;
import com.mivatix.organizer.core.dependencies.CoreDependenciesProvider;
import com.mivatix.organizer.participantslist.data.ParticipantModel;
import com.mivatix.organizer.toolkit.log.LogsImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

public final class ParticipantItemsBuilder implements Callable {
    public final SeeParticipantsDetailsBoImpl businessObject;
    public final long timestamp;
    public final List tickets;
    public final List participants;

    public ParticipantItemsBuilder(SeeParticipantsDetailsBoImpl businessObject, List tickets, List participants, long timestamp) {
        this.businessObject = businessObject;
        this.tickets = tickets;
        this.participants = participants;
        this.timestamp = timestamp;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        long timestamp = this.timestamp;
        this.businessObject.getClass();
        int size = this.tickets.size();
        List list = this.participants;
        int participantCount = list.size();
        // Upper bound for the loop and the list capacity; it shrinks by one whenever a
        // zero-quantity ticket is dropped.
        int itemCount = size + participantCount;
        ArrayList arrayList = new ArrayList(itemCount);
        // Replaced on every call so earlier positions do not linger; keyed by ticket code, so a
        // duplicate code keeps only its last position.
        this.businessObject.listPositions = new HashMap();
        int position = 0;
        int ticketIndex = 0;
        double saleValue = 0.0d;
        long remaining = 0;
        int participantIndex = 0;
        // Walks the tickets, emitting one item per participant for each selected ticket unit
        while (position < itemCount) {
            try {
                if (remaining == 0) {
                    TicketModelWrapper ticketModelWrapper = (TicketModelWrapper) this.tickets.get(ticketIndex);
                    // ticketIndex is not advanced here because removal shifts the next ticket into
                    // the same slot.
                    if (ticketModelWrapper.getSelectedQuantity().longValue() == 0) {
                        this.tickets.remove(ticketIndex);
                        itemCount--;
                        remaining = 0;
                        continue;
                    }
                    ticketIndex++;
                    saleValue = ticketModelWrapper.getSaleValue();
                    remaining = ticketModelWrapper.getSelectedQuantity();
                    continue;
                }
                // Worked trace: tickets A (qty 2, value 10.0), B (qty 0), C (qty 1, value 5.0)
                // with three participants give p0 and p1 at 10.0, B removed, p2 at 5.0, then
                // tickets.get(2) overflows and three items are returned.
                ParticipantModel participantModel = (ParticipantModel) list.get(participantIndex);
                this.businessObject.listPositions.put(participantModel.getTicketCode(), Integer.valueOf(position));
                arrayList.add(new SeeDetailsListItemModel(participantIndex, saleValue, timestamp, participantModel));
                remaining--;
                position++;
                participantIndex++;
                continue;
            } catch (IndexOutOfBoundsException e) {
                LogsImpl createLogs = CoreDependenciesProvider.createLogs(SeeParticipantsDetailsBo.class);
                createLogs.beginCall("recyclerViewItems");
                createLogs.setResult(e.getMessage());
                createLogs.logWithLevel(5);
            }
            break;
        }
        LogsImpl createLogs = CoreDependenciesProvider.createLogs(SeeParticipantsDetailsBo.class);
        createLogs.beginCall("recyclerViewItems");
        createLogs.addNamedParameter("nTickets", size + "");
        createLogs.addNamedParameter("nParticipants", participantCount + "");
        createLogs.setResult(arrayList.toString());
        createLogs.logWithLevel(3);
        return arrayList;
    }
}
