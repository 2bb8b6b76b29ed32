/*
 * Turns one check-in or check-out result into log entries and view updates for a single row of the
 * details list. The presenter creates one consumer per row button click, fixing the mode, list
 * position and participant name, and subscribes it to the result stream; accept then casts the
 * item by mode and switches on its status. Success and duplicate results mark the row with the new
 * state and the current time in seconds, and a cancelled ticket marks the row cancelled. Failures
 * show an error for that row, and request-denied and token-expired statuses are handed back to the
 * presenter.
 */
package com.mivatix.organizer.addparticipants.detailview.presenter;

import com.mivatix.organizer.R;
import com.mivatix.organizer.addparticipants.detailview.view.SeeParticipantsDetailsActivity;
import com.mivatix.organizer.checkin.data.FullCheckInResultModel;
import com.mivatix.organizer.checkin.data.FullCheckOutResultModel;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.syncparticipants.data.SyncServerChangeStatus;
import com.mivatix.organizer.toolkit.log.LogsImpl;

import io.reactivex.functions.Consumer;

public final class CheckInOutResultConsumer implements Consumer
{
    public final int mode; // 0 - FullCheckOutResultModel, otherwise FullCheckInResultModel
    public final SeeParticipantsDetailsPresenter presenter;
    public final LogsImpl logs;
    public final SeeParticipantsDetailsActivity view;
    /**
     * Boxed, but unboxed for success and duplicate results, so it must be non-null there.
     */
    public final Integer listPosition;
    public final String participantName;

    public CheckInOutResultConsumer(final SeeParticipantsDetailsPresenter presenter,
                                    final LogsImpl logs,
                                    final SeeParticipantsDetailsActivity view,
                                    final Integer listPosition,
                                    final String participantName,
                                    final int mode)
    {
        this.mode = mode;
        this.presenter = presenter;
        this.logs = logs;
        this.view = view;
        this.participantName = participantName;
        this.listPosition = listPosition;
    }

    @Override
    public void accept(final Object resultObject)
    {
        // The cast below must match the stream: mode 0 expects FullCheckOutResultModel items and
        // any other value expects FullCheckInResultModel, else a ClassCastException is thrown.
        if(mode == 0)
        {
            final FullCheckOutResultModel result =
                (FullCheckOutResultModel) resultObject;
            switch(result.getStatus())
            {
                case DUPLICATE:
                {
                    logs.addNamedParameter("status", result.getStatus().print());
                    logs.setMessage("Calling view.onCheckOutDuplicate()");
                    // Duplicates log at level 3 and successes at level 4, but both update the row
                    // the same way.
                    logs.logWithLevel(3);
                    final int position = listPosition;
                    // Milliseconds are divided by 1000.0 and rounded to the nearest second, so
                    // 1234567890499 ms gives 1234567890 and 1234567890500 ms gives 1234567891.
                    final Long timeSeconds = Math.round(System.currentTimeMillis() / 1000.0);
                    view.updateListItem(new Optional<>(SyncServerChangeStatus.CHECK_OUT),
                                                 position, new Optional<>(timeSeconds));
                    // The message path is used for the success notice too; the done icon and a
                    // duplicate-specific string tell the cases apart.
                    view.showErrorMessage(R.string.checkout_duplicate, R.drawable.ic_done_red_24dp, participantName);
                    break;
                }
                case OK:
                {
                    logs.addNamedParameter("status", result.getStatus().print());
                    logs.setMessage("Calling view.onCheckOutSuccess()");
                    logs.logWithLevel(4);
                    final int position = listPosition;
                    final Long timeSeconds = Math.round(System.currentTimeMillis() / 1000.0);
                    view.updateListItem(new Optional<>(SyncServerChangeStatus.CHECK_OUT),
                                                 position, new Optional<>(timeSeconds));
                    view.showErrorMessage(R.string.checkout_done, R.drawable.ic_done_red_24dp, participantName);
                    break;
                }
                // Discarded and error results do not call updateListItem and instead show the
                // shared check-in error for this row, even in check-out mode.
                case DISCARDED:
                    logs.setFailureReason("discarded");
                    logs.logWithLevel(5);
                    view.showCheckInError(participantName, listPosition);
                    break;
                case ERROR:
                    logs.setFailureReason("error");
                    logs.logWithLevel(5);
                    view.showCheckInError(participantName, listPosition);
                    break;
                case CANCELLED:
                    logs.setFailureReason("ticketCancelled");
                    logs.logWithLevel(5);
                    // Marks the row cancelled with no timestamp, then names the participant in the
                    // cancelled-ticket message.
                    view.updateListItem(new Optional<>(SyncServerChangeStatus.CANCELLED),
                                                 listPosition, Optional.EMPTY);
                    view.showErrorMessage(R.string.checkin_out_error_ticket_canelled,
                                          R.drawable.ic_error_red_24dp, participantName);
                    break;
                // There is no log or message here: the view is passed to the presenter's
                // loadCurrentUser.
                case REQUEST_DENIED:
                    presenter.loadCurrentUser(view);
                    break;
                // An expired token is handed to the presenter's bindUserData with the same view.
                case TOKEN_EXPIRED:
                    presenter.bindUserData(view);
                    break;
                // Unknown statuses are logged with an exception that is never thrown, and the row
                // shows the generic error.
                default:
                    logs.setThrowable(new IllegalStateException(
                        "checkOutObservable: Reached default branch of switch-case"));
                    logs.logWithLevel(5);
                    view.showCheckInError(participantName, listPosition);
                    break;
            }
        }
        else
        {
            // For any mode other than 0, the check-in branch mirrors check-out but uses the
            // CHECK_IN state, green icons and check-in strings.
            final FullCheckInResultModel result =
                (FullCheckInResultModel) resultObject;
            switch(result.getStatus())
            {
                case DUPLICATE:
                {
                    logs.addNamedParameter("status", result.getStatus().print());
                    logs.setMessage("Calling view.onCheckInDuplicate()");
                    logs.logWithLevel(3);
                    final int position = listPosition;
                    final Long timeSeconds = Math.round(System.currentTimeMillis() / 1000.0);
                    view.updateListItem(new Optional<>(SyncServerChangeStatus.CHECK_IN),
                                                 position, new Optional<>(timeSeconds));
                    view.showErrorMessage(R.string.checkin_duplicate, R.drawable.ic_done_green_24dp, participantName);
                    break;
                }
                case OK:
                {
                    logs.addNamedParameter("status", result.getStatus().print());
                    logs.setMessage("Calling view.onCheckInSuccess()");
                    logs.logWithLevel(4);
                    final int position = listPosition;
                    final Long timeSeconds = Math.round(System.currentTimeMillis() / 1000.0);
                    view.updateListItem(new Optional<>(SyncServerChangeStatus.CHECK_IN),
                                                 position, new Optional<>(timeSeconds));
                    view.showErrorMessage(R.string.checkin_done, R.drawable.ic_done_green_24dp, participantName);
                    break;
                }
                // Unlike check-out, both statuses share one branch, log the status itself and
                // record the same failure reason.
                case DISCARDED:
                case ERROR:
                    logs.addNamedParameter("status", result.getStatus().print());
                    logs.setFailureReason("error");
                    logs.logWithLevel(5);
                    view.showCheckInError(participantName, listPosition);
                    break;
                case CANCELLED:
                    logs.setFailureReason("ticketCancelled");
                    logs.logWithLevel(5);
                    view.updateListItem(new Optional<>(SyncServerChangeStatus.CANCELLED),
                                                 listPosition, Optional.EMPTY);
                    view.showErrorMessage(R.string.checkin_out_error_ticket_canelled,
                                          R.drawable.ic_error_red_24dp, participantName);
                    break;
                case REQUEST_DENIED:
                    presenter.loadCurrentUser(view);
                    break;
                case TOKEN_EXPIRED:
                    presenter.bindUserData(view);
                    break;
                // This is thrown out of accept; with subscribe(onNext, onError), RxJava 2 passes
                // such an exception to the error consumer supplied alongside this one.
                case FILTERED:
                    throw new IllegalStateException(
                        "Filtering should never happen. Please call checkInCheckOutBo.setFilteringEnabled(false)");
                default:
                    logs.setThrowable(new IllegalStateException(
                        "checkInObservable: Reached default branch of switch-case"));
                    logs.logWithLevel(5);
                    view.showCheckInError(participantName, listPosition);
                    break;
            }
        }
    }
}
