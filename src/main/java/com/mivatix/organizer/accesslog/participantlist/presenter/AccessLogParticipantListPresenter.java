/*
 * Drives the access log participant list screen. updateUi stores the current user and view, then
 * either loads the list or refreshes it depending on the selected access log id, and sets a
 * subtitle chosen by the user's list type. Both paths run an AccessLogQueryCallable on the io
 * scheduler, deliver results on the main thread, and pass them to AccessLogPresenterHandler
 * instances told apart by an integer code. Subscriptions are disposed with the view through
 * autoDispose. updateUi must have set user and view before either load method is called.
 */
package com.mivatix.organizer.accesslog.participantlist.presenter;

import app.callbacks.AccessLogPresenterHandler;
import app.callbacks.AccessLogQueryCallable;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.mivatix.organizer.R;
import com.mivatix.organizer.accesslog.accessloglist.business.AccessLogListBoImpl;
import com.mivatix.organizer.accesslog.accessloglist.data.AccessLogListModel;
import com.mivatix.organizer.accesslog.participantlist.business.AccessLogParticipantListBoImp;
import com.mivatix.organizer.accesslog.participantlist.view.AccessLogParticipantListActivity;
import com.mivatix.organizer.accesslog.participantlist.view.AccessLogParticipantListView;
import com.mivatix.organizer.core.business.UserBoImpl;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.mivatix.organizer.core.view.BaseActivity;
import com.mivatix.organizer.core.view.BaseView;
import com.uber.autodispose.ObservableSubscribeProxy;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.observable.ObservableFromCallable;
import io.reactivex.internal.operators.observable.ObservableObserveOn;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

public class AccessLogParticipantListPresenter extends BasePresenter<AccessLogParticipantListView> {

  public final AccessLogParticipantListBoImp boImp;
  public final AccessLogListBoImpl accessLogListBo;
  public AccessLogParticipantListView view;
  public UserModel user;
  /**
   * Starts out holding an empty AccessLogListModel, so any subscriber receives a value at once.
   */
  public final BehaviorSubject filterSubject;

  public AccessLogParticipantListPresenter(
      UserBoImpl userBo,
      AccessLogParticipantListBoImp boImp,
      AccessLogListBoImpl accessLogListBo) {

    super(userBo);

    this.boImp = boImp;
    this.accessLogListBo = accessLogListBo;
    this.filterSubject = BehaviorSubject.createDefault(AccessLogListModel.builder().build());
  }

  @Override
  public final void updateUi(UserModel userModel, AccessLogParticipantListView view) {

    // Both are stored because the load methods read user and view from these fields rather than
    // from arguments.
    this.view = ((AccessLogParticipantListView) view);
    this.user = userModel;

    // -1 means no event is selected
    if (userModel.getSelectedAccessLogId() == -1L) {
      loadParticipantList();
    } else {
      refreshParticipantList();
    }

    SpannableString accessLogSubtitle;
    // Any list type other than "stand" gets the lecture subtitle. A null list type throws here.
    if (userModel.getAccessLogListType().equals("stand")) {
      accessLogSubtitle = new SpannableString(((BaseActivity) this.view).getResources().getText(R.string.access_log_sub_title_stand));
    } else {
      accessLogSubtitle = new SpannableString(((BaseActivity) this.view).getResources().getText(R.string.access_log_sub_title_lecture));
    }

    // Colors the text black from index 13 to its end. The subtitle text must therefore be at least
    // 13 characters long, since setSpan rejects a start beyond the length.
    accessLogSubtitle.setSpan(new ForegroundColorSpan(Color.BLACK), 13, accessLogSubtitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    ((AccessLogParticipantListActivity) this.view).showSubtitle(accessLogSubtitle);
  }

  public final void loadParticipantList() {

    // The integer code is passed unchanged to AccessLogQueryCallable along with the stored user.
    AccessLogQueryCallable callable = new AccessLogQueryCallable(user, 3);
    Observable observable = new ObservableFromCallable<>(callable)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());

    ((ObservableSubscribeProxy) BasePresenter.autoDispose(view).apply(observable))
        .subscribe(new AccessLogPresenterHandler(this, 0),
            new AccessLogPresenterHandler(this, 1));
  }

  public final void refreshParticipantList() {
    AccessLogQueryCallable syncParticipantsCallable = new AccessLogQueryCallable(user, 2);

    // The two flatMap steps come after observeOn, so their handlers run on the main thread. Each
    // one turns the previous result into a new Observable before the final handlers see it.
    Observable resultObservable = new ObservableFromCallable<>(syncParticipantsCallable)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .flatMap(new AccessLogPresenterHandler(this, 2))
        .flatMap(new AccessLogPresenterHandler(this, 3));

    ((ObservableSubscribeProxy) BasePresenter.autoDispose(view).apply(resultObservable))
        .subscribe(new AccessLogPresenterHandler(this, 4),
            new AccessLogPresenterHandler(this, 5));
  }
}
