/*
 * Starts a save when the save button is clicked, using the presenter held by the activity. It
 * takes the list model from the presenter, swaps the button for a spinner, and runs a query and
 * then a save step off the main thread. Success and failure are reported back to the presenter.
 */
package com.mivatix.organizer.accesslog.saveaccessloglist.view;

import app.callbacks.AccessLogQueryCallable;
import app.callbacks.ParticipantCallbackHandler;
import app.callbacks.SaveAccessLogConsumer2;

import android.view.View;

import com.mivatix.organizer.accesslog.accessloglist.data.AccessLogListModel;
import com.mivatix.organizer.accesslog.saveaccessloglist.business.SaveAccessLogListBoImp;
import com.mivatix.organizer.accesslog.saveaccessloglist.presenter.SaveAccessLogPresenter;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.uber.autodispose.ObservableSubscribeProxy;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.observable.ObservableFromCallable;
import io.reactivex.schedulers.Schedulers;

public final class SaveButtonClickListener implements View.OnClickListener {

  public final SaveAccessLogListActivity activity;

  public SaveButtonClickListener(SaveAccessLogListActivity activity) {

    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {

    SaveAccessLogPresenter presenter = activity.presenter;
    // getValue returns null while the subject holds no model yet, which the next branch covers.
    AccessLogListModel model = (AccessLogListModel) presenter.modelSubject.getValue();
    // Build a model for the user's event when none is set yet
    if (model == null) {

      AccessLogListModel.Builder builder = AccessLogListModel.builder();
      // The user's event id is narrowed to int to fit the builder's setter.
      builder.setId((int) presenter.user.getEventId());
      model = builder.build();
    }

    SaveAccessLogListActivity view = (SaveAccessLogListActivity) presenter.view;
    // The button stays hidden until setSaveButtonEnabled shows it again.
    view.saveButton.setVisibility(View.GONE);
    view.saveProgress.setVisibility(View.VISIBLE);

    UserModel user = presenter.user;
    SaveAccessLogListBoImp saveAccessLogListBo = presenter.saveAccessLogListBo;
    // The callable and the flatMap run on the io scheduler set by subscribeOn; results are
    // delivered on the main thread for the view.
    Observable saveObservable = new ObservableFromCallable<>(new AccessLogQueryCallable(user, 4))
        .flatMap(new ParticipantCallbackHandler(saveAccessLogListBo, model, user, 1))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io());
    ((ObservableSubscribeProxy) BasePresenter.autoDispose(presenter.view).apply(saveObservable))
        .subscribe(new SaveAccessLogConsumer2(presenter, 1), new SaveAccessLogConsumer2(presenter, 2));
  }
}
