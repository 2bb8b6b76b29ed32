/*
 * Hosts the participant form screen and exposes its views to the presenter, which sets their
 * visibility directly. createPresenter builds the presenter from the participant carried in the
 * launching intent, and onCreate inflates the layout, binds the views and sets up the toolbar. The
 * ready and detached callbacks are forwarded to Navigation.
 */
package com.mivatix.organizer.participantform.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivatix.organizer.R;
import com.mivatix.organizer.core.business.UserBoImpl;
import com.mivatix.organizer.core.dependencies.BusinessDependenciesProvider;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.mivatix.organizer.core.view.BaseActivity;
import com.mivatix.organizer.navigation.Navigation;
import com.mivatix.organizer.participantform.busines.ParticipantFormBoImpl;
import com.mivatix.organizer.participantform.data.ParticipantFormLocalDaoImpl;
import com.mivatix.organizer.participantform.data.ParticipantFormRemoteDaoImpl;
import com.mivatix.organizer.participantform.presenter.ParticipantFormPresenter;
import com.mivatix.organizer.participantslist.data.ParticipantModel;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.observable.ObservableObserveOn;

import java.util.concurrent.TimeUnit;

public class ParticipantFormActivty extends BaseActivity<ParticipantFormPresenter, ParticipantForm> implements ParticipantForm {

   /**
    * Item emitted by the one-second timer in scheduleAutoDismiss; only its arrival matters, not
    * its value.
    */
   public static final int DEFAULT_VALUE = 0;
   public final Navigation navigation = Navigation.INSTANCE;

   /**
    * These fields are public so the presenter can change them; they stay null until
    * ButterKnife.bind runs in onCreate.
    */
   @BindView(R.id.toolbar) public Toolbar toolbar;
   @BindView(R.id.participant_form_recyclerview) public RecyclerView recyclerView;
   @BindView(R.id.participant_form_list_place_holder) public View viewPlaceHolder;
   @BindView(R.id.something_went_wrong_layout) public View viewSomethingWrong;
   @BindView(R.id.something_went_wrong_button_retry) public Button buttonTryAgain;
   @BindView(R.id.participant_form_textview_empty) public TextView textViewEmpty;

   @Override public final void onReady() {
      Navigation.handleReady(this);
   }

   @Override public final void onDetached() {
      Navigation.handleDetached(this);
   }

   @Override public final String getScreenName() {
      // Fixed name that identifies this screen.
      return "Formul\u00e1rio do participante";
   }

   @Override public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      setContentView(R.layout.participant_form_activity);
      // Binding must come after setContentView so the views exist, and before any field is used.
      ButterKnife.bind(this);
      // Makes the toolbar the action bar, so the presenter's subtitle shows there.
      setSupportActionBar(toolbar);
      toolbar.setNavigationIcon(R.drawable.ic_arrow_back_blue_24dp);

      // The empty text and error layout start hidden until the presenter reports a result.
      textViewEmpty.setVisibility(View.GONE);
      viewSomethingWrong.setVisibility(View.GONE);
      
      buttonTryAgain.setOnClickListener(v -> {
      });
   }

   @Override public final BasePresenter createPresenter() {
      UserBoImpl userBo = BusinessDependenciesProvider.createUserBo();
      new ParticipantFormRemoteDaoImpl();
      // The form business object is built on the local data access object.
      ParticipantFormBoImpl participantFormBo = new ParticipantFormBoImpl(
         new ParticipantFormLocalDaoImpl()
      );

      Intent intent = getIntent();
      ParticipantModel participant;
      // With no intent or no participant extra, an empty participant from the builder is used, so
      // the presenter still gets a participant object.
      if ( intent == null || !intent.hasExtra("com.mivatix.organizer.navigation.keyParticipantModel") ) {
         participant = ParticipantModel.builder().build();
      } else {
         participant = intent.getParcelableExtra("com.mivatix.organizer.navigation.keyParticipantModel");
      }

      return new ParticipantFormPresenter(
         userBo,
         participantFormBo,
         participant
      );
   }

   /**
    * Finishes the activity one second after the call, on the main thread. The timer is disposed at
    * ON_STOP, so if the activity stops within that second it is not finished by this call.
    */
   public final void scheduleAutoDismiss() {
      Observable observable = Observable.just(DEFAULT_VALUE)
         .delay(1L, TimeUnit.SECONDS)
         .observeOn(AndroidSchedulers.mainThread());
      ((ObservableSubscribeProxy) observable.as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_STOP))))
         .subscribe(value -> finish());
   }
}
