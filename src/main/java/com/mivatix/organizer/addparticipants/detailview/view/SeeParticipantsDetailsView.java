/*
 * Defines what the participant details screen offers on top of MultipleCheckInsView: its print
 * outcomes and the USB permission request. It also defines two bus events that carry a row
 * position, so receivers can update that single row instead of the whole list. The first event
 * carries a sync status with its time, and the second carries the changed participant model
 * itself.
 */
package com.mivatix.organizer.addparticipants.detailview.view;

import com.mivatix.organizer.participantslist.data.ParticipantModel;
import com.mivatix.organizer.syncparticipants.data.SyncServerChangeStatus;
import com.mivatix.organizer.toolkit.RxBus;

/**
 * Screen of the participants just added by a manual order: check them in (all or one by one) and
 * print their labels.
 */
public interface SeeParticipantsDetailsView extends MultipleCheckInsView
{
    void showPrintError();

    void showNoPrinterSelected();

    void showPrinterNotFound();

    void showPaperEmpty();

    void showPrintStatusDialog();

    void requestUsbPermission();

    /**
     * A check-in or check-out of a listed participant arrived with a sync; position is the row,
     * timestamp the sync time.
     */
    final class OnListItemChangedEvent implements RxBus.Event
    {
        public final SyncServerChangeStatus status;
        public final int position;
        public final long timestamp;

        public OnListItemChangedEvent(SyncServerChangeStatus status, int position, long timestamp)
        {
            this.status = status;
            this.position = position;
            this.timestamp = timestamp;
        }
    }

    /**
     * A row's participant changed on this screen; the presenter keeps its copy of the list in step.
     */
    final class UpdateParticipantModelEvent implements RxBus.Event
    {
        public final ParticipantModel participant;
        public final int position;

        public UpdateParticipantModelEvent(ParticipantModel participant, int position)
        {
            this.participant = participant;
            this.position = position;
        }
    }
}
