/*
 * One list-holding object that fits three callback interfaces. As an Rx Function, it maps an
 * Integer index to the ticket type at that position. As a media3 listener event, it hands the list
 * to a Player.Listener as cues. As a download callback, it passes the list and the finished file
 * to a hidden static method through HiddenMembers.
 */
package app.callbacks;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

import com.facebook.appevents.internal.FileDownloadTask;
import com.facebook.appevents.ml.ModelManager;
import com.mivatix.organizer.core.data.TicketTypeModel;

import io.reactivex.functions.Function;

import java.io.File;
import java.util.List;

public final class TicketTypeAdapter implements Function, ListenerSet.Event, FileDownloadTask.Callback {
    public final List ticketTypes;

    public TicketTypeAdapter(List ticketTypes) {
        this.ticketTypes = ticketTypes;
    }

    @Override
    public Object apply(Object object) {
        // A null index throws NullPointerException on unboxing, and an index out of range throws
        // IndexOutOfBoundsException from List.get.
        final Integer index = (Integer) object;
        return (TicketTypeModel) ticketTypes.get(index);
    }

    @Override
    public void invoke(Object listener) {
        ((Player.Listener) listener).onCues(ticketTypes);
    }

    @Override
    public void onComplete(File file) {
        HiddenMembers.callHidden(ModelManager.TaskHandler.Companion.class, "execute$lambda-1", null, ticketTypes, file);
    }
}
