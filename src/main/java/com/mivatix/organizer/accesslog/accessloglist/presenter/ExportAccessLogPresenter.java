/*
 * Shows the export dialog's loading state and relays export status events to it. updateUi picks
 * the plural or single loading message from isMultiple. It then subscribes to status events on the
 * shared bus and delivers them on the main thread to a listener bound to the view. That lasts
 * until the view's lifecycle ends or onDestroy disposes the subscription.
 */
package com.mivatix.organizer.accesslog.accessloglist.presenter;

import app.callbacks.MultiEventListener;

import com.mivatix.organizer.accesslog.accessloglist.view.ExportAccessLogDialog;
import com.mivatix.organizer.accesslog.accessloglist.view.ExportAccessLogView;
import com.mivatix.organizer.core.business.UserBo;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.FlowableSubscribeProxy;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ExportAccessLogPresenter extends BasePresenter<ExportAccessLogView> {
  /**
   * Defaults to false, which gives the single-file loading message.
   */
  public boolean isMultiple;
  public Disposable subscription;

  public ExportAccessLogPresenter(UserBo userBo) {
    super(userBo);
  }

  @Override
  public final void onDestroy(ExportAccessLogView view) {
    // subscription is assigned only in updateUi, so updateUi must have run before this call.
    subscription.dispose();
    super.onDestroy(view);
  }

  @Override
  public final void updateUi(UserModel user, ExportAccessLogView view) {
    if (isMultiple) {
      ((ExportAccessLogDialog) view).showLoadingFiles();
    } else {
      ((ExportAccessLogDialog) view).showLoadingFile();
    }

    Flowable dialogStatuses =
        rxBus
            .ofType(ExportAccessLogView.ExportDialogStatus.class)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io());
    subscription =
        ((FlowableSubscribeProxy) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(view))
            .apply(dialogStatuses))
            .subscribe(new MultiEventListener(view, 9));
  }
}
