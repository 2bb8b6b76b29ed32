/*
 * Presenter for the participant details screen, extending the multiple check-in presenter.
 * loadData builds the list rows off the main thread and zips them with event stats, but only once
 * a current user is set, which updateUi does. The constructor and checkedInAll set lastUpdateTime,
 * which the row builder receives. A row button click looks up the row's list position by ticket
 * code and starts a check-out or check-in, handing the result to a CheckInOutResultConsumer. The
 * remaining methods are single steps of printing a participant's label, posting progress to the
 * print status dialog and mapping print failures to screen messages.
 */
package com.mivatix.organizer.addparticipants.detailview.presenter;

import com.mivatix.organizer.toolkit.printer.exceptions.PrintException;
import com.mivatix.organizer.toolkit.printer.data.PrintModel;
import com.mivatix.organizer.dialog.view.DialogPrintStatusView;
import app.callbacks.DispatchHandler;
import app.callbacks.ErrorLogConsumer;
import app.callbacks.MiscHelpers;
import app.callbacks.MultiActionListener;
import app.callbacks.ParticipantItemsBuilder;
import app.callbacks.ParticipantDetailsHandler;

import com.mivatix.organizer.R;
import com.mivatix.organizer.addparticipants.detailview.business.MultipleCheckInsBoImpl;
import com.mivatix.organizer.addparticipants.detailview.business.OrderBoImpl;
import com.mivatix.organizer.addparticipants.detailview.business.SeeParticipantsDetailsBoImpl;
import com.mivatix.organizer.addparticipants.detailview.view.MultipleCheckInsView;
import com.mivatix.organizer.addparticipants.detailview.view.SeeParticipantsDetailsActivity;
import com.mivatix.organizer.addparticipants.detailview.view.SeeParticipantsDetailsView;
import com.mivatix.organizer.addparticipants.detailview.view.adapter.SeeParticipantsDetailsAdapter;
import com.mivatix.organizer.checkin.business.CheckInBoImpl;
import com.mivatix.organizer.checkin.business.CheckInCheckOutBoImpl;
import com.mivatix.organizer.core.business.UserBoImpl;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.core.exceptions.UnexpectedCacheContentException;
import com.mivatix.organizer.core.view.BaseView;
import com.mivatix.organizer.eventstats.business.EventStatsBoImpl;
import com.mivatix.organizer.participantslist.data.ParticipantModel;
import com.mivatix.organizer.toolkit.printer.business.AppPrinter;
import com.uber.autodispose.ObservableSubscribeProxy;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.observable.ObservableFromCallable;
import io.reactivex.internal.operators.observable.ObservableObserveOn;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public final class SeeParticipantsDetailsPresenter extends MultipleCheckInsPresenter<SeeParticipantsDetailsView>
    implements SeeParticipantsDetailsAdapter.InputListener
{
    public final String eventCode;
    public long lastUpdateTime;
    public final SeeParticipantsDetailsBoImpl detailsBo;
    public final CheckInCheckOutBoImpl checkInCheckOutBo;
    public final OrderBoImpl orderBo;
    public final AppPrinter printer;
    public final EventStatsBoImpl eventStatsBo;
    public final CheckInBoImpl checkInBo;
    /**
     * Neither print nor per-row check-in indexes into this list; both use the superclass's
     * participants list.
     */
    public final ArrayList participants2;

    public SeeParticipantsDetailsPresenter(final ArrayList searchParticipants,
                                           final ArrayList participants,
                                           final UserBoImpl userBo,
                                           final MultipleCheckInsBoImpl multipleCheckInsBo,
                                           final SeeParticipantsDetailsBoImpl detailsBo,
                                           final CheckInCheckOutBoImpl checkInCheckOutBo,
                                           final OrderBoImpl orderBo,
                                           final AppPrinter printer,
                                           final String eventCode,
                                           final long lastUpdateTime,
                                           final EventStatsBoImpl eventStatsBo,
                                           final CheckInBoImpl checkInBo)
    {
        // participants goes to the superclass and searchParticipants is kept here as
        // participants2; both lists reach the row builder in loadData.
        super(participants, userBo, multipleCheckInsBo);
        this.eventCode = eventCode;
        this.lastUpdateTime = lastUpdateTime;
        this.participants2 = searchParticipants;
        this.detailsBo = detailsBo;
        this.checkInCheckOutBo = checkInCheckOutBo;
        this.orderBo = orderBo;
        this.printer = printer;
        this.eventStatsBo = eventStatsBo;
        this.checkInBo = checkInBo;
        logs.setMethodName("init");
        logs.logWithLevel(4);
    }


    /**
     * After the superclass finishes the bulk check-in, the refresh time moves to now and the list
     * is rebuilt, so the row builder gets the new refresh time.
     */
    @Override
    public void checkedInAll(final MultipleCheckInsView view,
                             final ArrayList filteredList,
                             final UserModel currentUser)
    {
        final SeeParticipantsDetailsView detailsView = (SeeParticipantsDetailsView) view;
        super.checkedInAll(detailsView, filteredList, currentUser);

        // For example, 5000400 ms gives 5000.4 s, which is stored as 5000.
        final double timeSeconds = System.currentTimeMillis() / 1000.0d;
        lastUpdateTime = Math.round(timeSeconds);
        loadData(detailsView);
    }


    /**
     * Builds the list items in the background and combines them with the event stats
     * before handing the result to the view.
     */
    public final void loadData(final SeeParticipantsDetailsView view)
    {
        // Without a current user nothing is loaded and the view gets no callback; updateUi sets
        // the user and then calls back here.
        if(!currentUser.isPresent()) return;
        final UserModel user = (UserModel) currentUser.get();

        // The builder is a Callable run once per load, given both participant lists and the last
        // refresh time.
        final ParticipantItemsBuilder itemsBuilder =
                new ParticipantItemsBuilder(detailsBo, participants2, participants, lastUpdateTime);

        // zip waits for one item from each source: the rows, built on the io scheduler and
        // delivered on the main thread, and the stats loaded with a timeout of 20.
        // MultiActionListener combines the pair. If either source errors or completes empty, no
        // combined item is emitted. The zipped stream then goes through the AutoDispose converter
        // obtained for this view before the handler subscribes.
        final Observable zippedObserver =
        Observable.zip(new ObservableFromCallable<>(itemsBuilder).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()),
                     eventStatsBo.loadStatsWithTimeout(user, 20),
                     new MultiActionListener(15, this, view));

        ((ObservableSubscribeProxy) autoDispose(view).apply(zippedObserver)).subscribe(
            new ParticipantDetailsHandler(this, 4));
    }


    @Override
    public void updateUi(final UserModel user, final SeeParticipantsDetailsView view) {
        final SeeParticipantsDetailsView modelView = (SeeParticipantsDetailsView) view;
        // Storing the user first is required, because loadData returns at once while currentUser
        // is empty.
        currentUser = new Optional<>(user);
        loadData(modelView);
    }


    @Override
    public void onStart(final SeeParticipantsDetailsView baseView)
    {
        final SeeParticipantsDetailsView view = (SeeParticipantsDetailsView) baseView;
        // The superclass subscriptions start first; then row change events go to a DispatchHandler
        // and participant model updates go to a ParticipantDetailsHandler.
        super.onStart(view);

        listenToEvent(SeeParticipantsDetailsView.OnListItemChangedEvent.class, view)
            .subscribe(new DispatchHandler(view, 0));

        listenToEvent(SeeParticipantsDetailsView.UpdateParticipantModelEvent.class, view)
            .subscribe(new ParticipantDetailsHandler(this, 2));
    }


    public final void handleItemButtonClick(
        final SeeParticipantsDetailsActivity modelView,
        final ParticipantModel participant,
        final UserModel user)
    {
        final String ticketCode = participant.getTicketCode();
        final String participantName = participant.getFirstName() + " " + participant.getLastName();
        // A ticket code missing from the position map means the row was never loaded. The failure
        // is logged as unexpected cache content and a generic check-in/out error is shown, with no
        // server call.
        final Integer positionInList = (Integer) detailsBo.listPositions.get(ticketCode);
        if(positionInList == null)
        {
            logs.beginCall("onItemButtonClicked");
            logs.addParameter(participantName);
            logs.setThrowable(
                new UnexpectedCacheContentException(
                    MiscHelpers.concatThree(
                        "Participant not found, positionInList(ticketCode = ",
                        ticketCode,
                        ") returned null")));
            logs.logWithLevel(5);
            modelView.showErrorMessage(
                R.string.checkin_out_error,
                R.drawable.ic_error_red_24dp,
                participantName);
            return; // nothing is loaded. we better cancel this
        }

        // The stored check-in flag picks the direction: true checks out and false checks in.
        final boolean checkedIn = participant.getCheckIn();
        logs.beginCall("onItemButtonClicked");
        logs.addParameter(participantName);
        logs.addNamedParameter("checkedIn", String.valueOf(checkedIn));
        logs.addNamedParameter("listPosition", String.valueOf(positionInList));
        logs.logWithLevel(3);

        if(checkedIn)
        {
            logs.beginCall("checkOutObservable");
            // Mode 0 makes the consumer and the error consumer treat items as check-out results;
            // the check-in branch below passes 1.
            final ObservableObserveOn checkOutObservable =
                checkInCheckOutBo.checkOutInBackground(user, ticketCode);

            ((ObservableSubscribeProxy) autoDispose(modelView)
                .apply(checkOutObservable))
                .subscribe(new CheckInOutResultConsumer(this, logs, modelView, positionInList, participantName, 0),
                   new ErrorLogConsumer(logs, modelView, positionInList, participantName, 0));
        }
        else
        {
            logs.beginCall("checkInObservable");
            final ObservableObserveOn checkInObservable =
                checkInBo.observeCheckIn(user, ticketCode);

            ((ObservableSubscribeProxy) autoDispose(modelView)
                .apply(checkInObservable))
                .subscribe(new CheckInOutResultConsumer(this, logs, modelView, positionInList, participantName, 1),
                   new ErrorLogConsumer(logs, modelView, positionInList, participantName, 1));
        }
    }

    /**
     * Prints the label of the participant in this row: name on top, ticket type in the centre,
     * ticket code at the bottom and in the QR code.
     */
    public final Observable performPrintOperation(final Object printerModel, final int position)
    {
        // Dialog event 0 is posted before the print starts; position must be a valid index into
        // the superclass's participants list, not participants2.
        postEvent(new DialogPrintStatusView.EventDialogPrintStatusView(0));
        final ParticipantModel participant = (ParticipantModel) participants.get(position);
        final PrintModel.Builder builder = PrintModel.builder();
        builder.setTextTop(participant.getFirstName() + " " + participant.getLastName());
        builder.setTextCenter(participant.getTicketName());
        builder.setTextBottom(participant.getTicketCode());
        builder.setTicketCode(participant.getTicketCode());
        return printer.print(builder.build());
    }

    /**
     * A print job that answers false did not print.
     */
    public final Object checkPrinterStatus(final Object status) throws PrintException
    {
        // Only Boolean.FALSE fails: true, null or any other value passes through unchanged. The
        // failure code 4 has no case in onPrintError, so it ends in showPrintError.
        if (Boolean.FALSE.equals(status)) {
            throw new PrintException.OtherPrintException("Print job failed", 4);
        }
        return status;
    }

    /**
     * The label is out: the print status dialog is told so.
     */
    public final Observable waitForPrintJob(final Object status)
    {
        // Event 2 is posted before the status is re-emitted unchanged as a single item.
        postEvent(new DialogPrintStatusView.EventDialogPrintStatusView(2));
        return Observable.just(status);
    }

    /**
     * After its label is printed, the participant of this row is checked in.
     */
    public final Observable checkInSelectedParticipants(final SeeParticipantsDetailsActivity view,
                                                        final int position,
                                                        final UserModel user)
    {
        // Reads the same participants list as performPrintOperation, so the same position refers
        // to the same participant.
        final ParticipantModel participant = (ParticipantModel) participants.get(position);
        return checkInBo.observeCheckIn(user, participant.getTicketCode());
    }

    /**
     * Print failures: the status dialog closes and the print exception code picks what the screen
     * shows.
     */
    public final void onPrintError(final SeeParticipantsDetailsActivity view, final Throwable throwable)
    {
        logs.beginCall("print");
        logs.setThrowable(throwable);
        logs.logWithLevel(5);
        // Dialog event 3 is posted before the view message.
        postEvent(new DialogPrintStatusView.EventDialogPrintStatusView(3));
        // A throwable that is not a PrintException maps to -1 and, like code 4 from
        // checkPrinterStatus, reaches the default branch; codes 1 and 2 both show printer not
        // found.
        switch (throwable instanceof PrintException ? ((PrintException) throwable).code : -1) {
            case 0:
                view.showPaperEmpty();
                break;
            case 1:
            case 2:
                view.showPrinterNotFound();
                break;
            case 3:
                view.showNoPrinterSelected();
                break;
            case 5:
                view.requestUsbPermission();
                break;
            default:
                view.showPrintError();
        }
    }
}
