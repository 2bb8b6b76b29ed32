/*
 * Drives the screen shown after participants are added, on top of the multiple check-ins
 * presenter, which receives the affected participants. updateUi stores the current user, and
 * subscribeToEventStats and refreshParticipants return early unless currentUser holds one. Both
 * subscriptions are tied to the activity's lifecycle through autoDispose. onPrimaryActionClicked
 * picks between a callback and the inherited check-in of all participants, depending on the
 * activity's printAll flag.
 */
package com.mivatix.organizer.addparticipants.success.presenter;

import app.callbacks.DispatchHandler;
import app.callbacks.SuccessfullyAddedCallback;
import app.callbacks.SuccessfullyAddedParticipantsConsumer;
import app.callbacks.SuccessfullyAddedParticipantsConsumer2;

import com.mivatix.organizer.addparticipants.detailview.business.MultipleCheckInsBoImpl;
import com.mivatix.organizer.addparticipants.detailview.business.OrderBoImpl;
import com.mivatix.organizer.addparticipants.detailview.presenter.MultipleCheckInsPresenter;
import com.mivatix.organizer.addparticipants.success.view.SuccessfullyAddedParticipantsActivity;
import com.mivatix.organizer.addparticipants.success.view.SuccessfullyAddedParticipantsView;
import com.mivatix.organizer.checkin.business.CheckInBoImpl;
import com.mivatix.organizer.core.business.UserBoImpl;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.mivatix.organizer.eventstats.business.EventStatsBoImpl;
import com.mivatix.organizer.participantslist.busines.ParticipantsBoImpl;
import com.mivatix.organizer.toolkit.log.LogsImpl;
import com.mivatix.organizer.toolkit.printer.business.AppPrinter;
import com.uber.autodispose.ObservableSubscribeProxy;

import io.reactivex.Observable;

import java.util.ArrayList;

public final class SuccessfullyAddedParticipantsPresenter
        extends MultipleCheckInsPresenter<SuccessfullyAddedParticipantsView> {

   /**
    * Static, so a single value is shared by every instance and outlives any one screen.
    */
   public static boolean sentOnce;
   /**
    * Starts as an empty built model, so it is non-null before updateUi replaces it.
    */
   public UserModel user;
   public final ArrayList participants;
   public final AppPrinter printer;
   public final ParticipantsBoImpl participantsBo;
   public final CheckInBoImpl checkInBo;
   public final EventStatsBoImpl eventStatsBo;
   public final OrderBoImpl orderBo;
   public final String orderNum;
   /**
    * The selected tickets of the order, handed to the details screen with the participants.
    */
   public ArrayList participants3;

   public SuccessfullyAddedParticipantsPresenter(
           ArrayList participants,
           ArrayList affectedParticipants,
           UserBoImpl userBo,
           MultipleCheckInsBoImpl multipleCheckInsBo,
           AppPrinter printer,
           ParticipantsBoImpl participantsBo,
           CheckInBoImpl checkInBo,
           EventStatsBoImpl eventStatsBo,
           OrderBoImpl orderBo,
           String orderNum) {
      // The superclass gets affectedParticipants, while the full participants list stays in this
      // class.
      super(affectedParticipants, userBo, multipleCheckInsBo);
      this.user = UserModel.builder().build();
      this.participants = participants;
      this.printer = printer;
      this.participantsBo = participantsBo;
      this.checkInBo = checkInBo;
      this.eventStatsBo = eventStatsBo;
      this.orderBo = orderBo;
      this.orderNum = orderNum;
      // logger is inherited; the constructor logs one "init" entry at level 3.
      LogsImpl logger = this.logger;
      logger.beginCall("init");
      logger.logWithLevel(3);
   }

   public final void subscribeToEventStats(SuccessfullyAddedParticipantsActivity activity) {
      if(this.currentUser.isPresent()) {
         // The cast is needed because Optional is used raw here.
         UserModel model = (UserModel)this.currentUser.get();
         // The value 20 is passed as the timeout for loading stats. The subscription lives only as
         // long as the activity, through autoDispose.
         Observable statsObservable = eventStatsBo.loadStatsWithTimeout(model, 20);
         ((ObservableSubscribeProxy) BasePresenter.autoDispose(activity).apply(statsObservable))
               .subscribe(new SuccessfullyAddedParticipantsConsumer(activity, 3), new SuccessfullyAddedCallback(this, activity, 0));
      }

   }

   @Override
   public final void updateUi(UserModel user, SuccessfullyAddedParticipantsView view) {
      // Setting currentUser is what enables subscribeToEventStats and refreshParticipants; user
      // keeps the same model for direct access.
      this.currentUser = new Optional<>(user);
      LogsImpl logger = this.logger;
      logger.beginCall("onResumeWith");
      logger.logWithLevel(3);
      this.user = user;
   }

   /**
    * Checks in every added participant, or prints their labels when the event is a meeting room.
    */
   public final void onPrimaryActionClicked(SuccessfullyAddedParticipantsActivity activity) {
      // The activity's printAll flag picks the branch; in the print branch the callback runs at
      // once, on this thread, with the activity as its argument.
      if (activity.printAll) {
         new SuccessfullyAddedCallback(this, activity, 1).accept(activity);
      } else {
         // Inherited from MultipleCheckInsPresenter, which works on the affected participants
         // given to its constructor.
         onCheckInAllClicked(activity);
      }
   }

   /**
    * Reads the order's participants from the local list, then opens the details screen.
    */
   public final void refreshParticipants(SuccessfullyAddedParticipantsActivity activity) {
      // Without a user, nothing is loaded and the details screen is not opened.
      if (!this.currentUser.isPresent()) {
         return;
      }
      // A null selection becomes an empty list, so later consumers never see null.
      participants3 = activity.selectedTickets == null ? new ArrayList() : activity.selectedTickets;
      // doFinally runs the handler after completion, after an error or on disposal, so the
      // activity is notified whichever way the load ends.
      Observable participants = orderBo.findByOrder((UserModel) this.currentUser.get(), orderNum)
            .doFinally(new DispatchHandler(activity, 0));
      ((ObservableSubscribeProxy) BasePresenter.autoDispose(activity).apply(participants))
            .subscribe(new SuccessfullyAddedParticipantsConsumer2(this, activity, 0),
                  new SuccessfullyAddedParticipantsConsumer2(this, activity, 1));
   }
}
