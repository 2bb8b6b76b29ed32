/*
 * Drives a participant check-in from two screens, and one class does three jobs. As a Function it
 * serves the details screen: it disables the chosen row, posts print-status event 2 and returns
 * the check-in call for that row's ticket. As a Consumer in mode 0 it serves the list screen: it
 * refreshes the row, starts the check-in, and subscribes with a result consumer and a mode-1 copy
 * of itself for errors, with the subscription bound to the activity's lifecycle. Mode 1 logs the
 * error and shows it on that row.
 */
package app.callbacks;

import com.mivatix.organizer.addparticipants.detailview.data.SeeDetailsListItemModel;
import com.mivatix.organizer.addparticipants.detailview.presenter.SeeParticipantsDetailsPresenter;
import com.mivatix.organizer.addparticipants.detailview.view.SeeParticipantsDetailsActivity;
import com.mivatix.organizer.addparticipants.detailview.view.adapter.SeeParticipantsDetailsAdapter;
import com.mivatix.organizer.core.data.RemoteDaoCallOutcome;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.mivatix.organizer.core.view.BaseActivity;
import com.mivatix.organizer.dialog.view.DialogPrintStatusView;
import com.mivatix.organizer.participantslist.data.ParticipantModel;
import com.mivatix.organizer.participantslist.presenter.CheckInOutResultConsumer;
import com.mivatix.organizer.participantslist.presenter.ParticipantsListPresenter;
import com.mivatix.organizer.participantslist.view.ParticipantsListActivity;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.observable.ObservableObserveOn;

import java.util.Date;

public final class ParticipantCheckInCallback implements Consumer, Function
{
    public final BaseActivity activity;
    /**
     * Holds a different type for each use: a ParticipantModel in mode 0, the full name String in
     * the error mode, and a UserModel when used as a Function.
     */
    public final Object data;
    public final int mode;
    public final BasePresenter presenter;
    /**
     * Row index used both to read the item and to write the updated row back.
     */
    public final int position;
    
    public ParticipantCheckInCallback(final BasePresenter presenter, final BaseActivity activity, final int position, final Object data, final int mode) {
        this.mode = mode;
        this.presenter = presenter;
        this.activity = activity;
        this.position = position;
        this.data = data;
    }
    
    @Override
    public final void accept(final Object o) {
        final BaseActivity activity = this.activity;
        final Object data = this.data;
        final int position = this.position;
        final BasePresenter presenter = this.presenter;
        // Any nonzero mode is the error path; data is then the participant's name shown with the
        // error.
        if (this.mode != 0) {
            StaticHelpers.logException(((ParticipantsListPresenter) presenter).logs, "performCheckIn().onError", (Throwable) o, 5);
            final String ticketNumber = (String) data;
            ((ParticipantsListActivity) activity).showCheckInError(position, ticketNumber);
            return;
        }
        final ParticipantsListPresenter listPresenter = (ParticipantsListPresenter) presenter;
        // Print-status event 2 is posted before the check-in starts. The details screen path posts
        // the same code.
        listPresenter.postEvent(new DialogPrintStatusView.EventDialogPrintStatusView(2));
        // A one-element array holding FALSE, passed with the row position to refresh that row.
        final Boolean[] states = {Boolean.FALSE};
        final ParticipantsListActivity listActivity = (ParticipantsListActivity) activity;
        listActivity.refreshListFragment(position, states);
        final String ticketNumber = ((ParticipantModel) data).getTicketCode();
        final long userId = listPresenter.user.getId();
        final long organizerId = listPresenter.user.getOrganizerId();
        final ParticipantModel participant = (ParticipantModel) data;
        // The first and last names are joined with one space, so "X" and "Y" give "X Y". That
        // string is handed to both the success consumer and the error callback.
        final String fullName = participant.getFirstName() + " " + participant.getLastName();
        // The check-in uses the presenter's current user and this participant's ticket code.
        final ObservableObserveOn checkIn = listPresenter.checkInCheckOutBo.checkIn(listPresenter.user, ticketNumber);
        ((ObservableSubscribeProxy) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(listActivity)).apply(checkIn)).subscribe(
                new CheckInOutResultConsumer(listPresenter, listActivity, position, new Date(), ticketNumber, RemoteDaoCallOutcome.SUCCESS, fullName, 1),
                new ParticipantCheckInCallback(listPresenter, listActivity, position, fullName, 1));
    }
    
    @Override
    public final Object apply(final Object o) {
        final SeeParticipantsDetailsPresenter presenter = (SeeParticipantsDetailsPresenter) this.presenter;
        presenter.postEvent(new DialogPrintStatusView.EventDialogPrintStatusView(2));
        final SeeParticipantsDetailsActivity activity = (SeeParticipantsDetailsActivity) this.activity;
        final SeeParticipantsDetailsAdapter adapter = activity.adapter;
        final int position = this.position;
        // The item at the position must exist in the adapter, and presenter.participants is read
        // at the same index below.
        final SeeDetailsListItemModel item = adapter.getItem(position);
        final ParticipantModel participant = item.participant;
        final long ticketId = item.checkInTime;
        final int type = item.presenterPosition;
        final double price = item.sortOrder;
        // The new item is built from the old item's participant and its presenterPosition,
        // sortOrder and checkInTime fields, placed in the order the constructor takes them.
        final SeeDetailsListItemModel updated = new SeeDetailsListItemModel(type, price, ticketId, participant);
        // Only enabled changes: it is set to false while selected is copied over, so the row keeps
        // its selection.
        updated.enabled = false;
        updated.selected = item.selected;
        // The item is replaced at the same index, not changed in place.
        adapter.items.set(position, updated);
        // Both adapters are updated: the item list is replaced, then wrappedAdapter is told to redraw
        // that row.
        activity.wrappedAdapter.notifyItemChanged(position);
        // The ticket code comes from the presenter's participant list at the same position, so
        // that list and the adapter items must stay in the same order.
        final String ticketNumber = ((ParticipantModel) presenter.participants.get(position)).getTicketCode();
        final UserModel user = (UserModel) this.data;
        final long userId = user.getId();
        final long organizerId = user.getOrganizerId();
        // Returns the check-in observable without subscribing, and the surrounding chain
        // subscribes to it.
        return presenter.checkInBo.checkIn(user, ticketNumber);
    }
}
