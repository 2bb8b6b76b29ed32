/*
 * Shows the participant's full name as the toolbar subtitle and loads that participant's form
 * answers off the main thread, switching the screen between a loading placeholder, the answer
 * list, an empty message and an error layout. updateUi sets the subtitle and then calls loadForm,
 * so each UI update starts a new load. loadForm first shows only the placeholder, then runs a
 * callable built from the user and the participant's ticket code and applies the result on the
 * main thread. Every view access casts the view to ParticipantFormActivty, so the presenter only
 * works with that activity.
 */
package com.mivatix.organizer.participantform.presenter;

import android.view.View;

import com.mivatix.organizer.core.business.UserBoImpl;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.mivatix.organizer.core.view.BaseView;
import com.mivatix.organizer.participantform.adapter.ParticipantFormAdapter;
import com.mivatix.organizer.participantform.busines.ParticipantFormBoImpl;
import com.mivatix.organizer.participantform.data.ParticipantFormCallable;
import com.mivatix.organizer.participantform.data.ParticipantFormModel;
import com.mivatix.organizer.participantform.data.ParticipantFormValuesModel;
import com.mivatix.organizer.participantform.view.ParticipantForm;
import com.mivatix.organizer.participantform.view.ParticipantFormActivty;
import com.mivatix.organizer.participantslist.data.ParticipantModel;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.observable.ObservableFromCallable;
import io.reactivex.internal.operators.observable.ObservableObserveOn;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ParticipantFormPresenter extends BasePresenter<ParticipantForm> {

   public final ParticipantFormBoImpl business;

   /**
    * The participant whose name and ticket code drive this screen, fixed when the presenter is
    * created.
    */
   public final ParticipantModel participant;

   /**
    * The user business object goes to the base presenter; the form business object and participant
    * are kept here.
    */
   public ParticipantFormPresenter(UserBoImpl userBo, ParticipantFormBoImpl business, ParticipantModel participant) {
      super(userBo);
      this.business = business;
      this.participant = participant;
   }

   @Override public final void updateUi(UserModel userModel, ParticipantForm view) {
      ParticipantForm participantForm = (ParticipantForm) view;
      // The subtitle is first name, a space, then last name, so "Ana" and "Souza" give "Ana
      // Souza"; a null part is appended as the text null.
      StringBuilder participantName = new StringBuilder();
      participantName.append(participant.getFirstName());
      participantName.append(" ");
      participantName.append(participant.getLastName());
      ((ParticipantFormActivty) participantForm).toolbar.setSubtitle(participantName.toString());

      // Loading comes after the subtitle, so the name shows even if the load fails.
      loadForm(userModel, participantForm);
   }

   /**
    * Hides the list, the empty text and the error layout and shows only the placeholder, so stale
    * results never show while a new load runs.
    */
   public final void loadForm(final UserModel userModel, final ParticipantForm participantForm) {
      ((ParticipantFormActivty) participantForm).textViewEmpty.setVisibility(View.GONE);
      ((ParticipantFormActivty) participantForm).recyclerView.setVisibility(View.GONE);
      ((ParticipantFormActivty) participantForm).viewPlaceHolder.setVisibility(View.VISIBLE);
      ((ParticipantFormActivty) participantForm).viewSomethingWrong.setVisibility(View.GONE);

      String ticket_code = participant.getTicketCode();

      // The callable gets both the signed-in user and the ticket code to produce the participant's
      // form model.
      ParticipantFormCallable callable = new ParticipantFormCallable(userModel, ticket_code);
      // fromCallable runs the call once per subscription; subscribeOn(io) keeps it off the main
      // thread and observeOn(mainThread) keeps the view changes on the UI thread. AutoDispose ties
      // the subscription to the view's lifecycle, so neither callback runs after that scope ends.
      // On an error the toolbar stays visible and focused, and only the error layout is shown.
      Observable observable = new ObservableFromCallable<>(callable)
         .subscribeOn(Schedulers.io())
         .observeOn(AndroidSchedulers.mainThread());
      ((ObservableSubscribeProxy) observable.as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(participantForm))))
         .subscribe(
            participantFormModels -> {
               // The answers go to the list; with none, the empty text shows instead.
               List<ParticipantFormValuesModel> values = ((ParticipantFormModel) participantFormModels).getParticipantFormValuesModels();
               ((ParticipantFormActivty) participantForm).recyclerView.setAdapter(new ParticipantFormAdapter(values, participantForm));
               ((ParticipantFormActivty) participantForm).textViewEmpty.setVisibility(values.isEmpty() ? View.VISIBLE : View.GONE);
               ((ParticipantFormActivty) participantForm).recyclerView.setVisibility(values.isEmpty() ? View.GONE : View.VISIBLE);
               ((ParticipantFormActivty) participantForm).viewPlaceHolder.setVisibility(View.GONE);
               ((ParticipantFormActivty) participantForm).viewSomethingWrong.setVisibility(View.GONE);
            },
            throwable -> {
               ((ParticipantFormActivty) participantForm).toolbar.requestFocus();
               ((ParticipantFormActivty) participantForm).toolbar.setVisibility(View.VISIBLE);
               ((ParticipantFormActivty) participantForm).viewPlaceHolder.setVisibility(View.GONE);
               ((ParticipantFormActivty) participantForm).viewSomethingWrong.setVisibility(View.VISIBLE);
               ((ParticipantFormActivty) participantForm).textViewEmpty.setVisibility(View.GONE);
            }
         );
   }
}
