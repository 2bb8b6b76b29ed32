/*
 * Drives the access-log list screen. updateUi records the user and view, then branches on the
 * static reload flag: if set, it leaves access-log mode and closes the screen; otherwise it enters
 * that mode and loads the list. Loading runs a user-scoped query off the main thread, then
 * flattens, filters and sorts the rows. It hands one sorted list to callbacks bound to this
 * presenter, and the subscription ends with the view's lifecycle.
 */
package com.mivatix.organizer.accesslog.accessloglist.presenter;

import app.callbacks.AccessLogDbCallable;
import app.callbacks.AccessLogListCallback;
import app.callbacks.MultiCallback;
import app.callbacks.SortComparator;
import app.callbacks.StaticHelpers;

import android.content.SharedPreferences;
import android.util.Log;

import com.mivatix.organizer.accesslog.accessloglist.business.AccessLogListBoImpl;
import com.mivatix.organizer.accesslog.accessloglist.data.AccessLogListLocalDaoImp;
import com.mivatix.organizer.accesslog.accessloglist.data.AccessLogListModel;
import com.mivatix.organizer.accesslog.accessloglist.data.AccessLogQueryTask;
import com.mivatix.organizer.accesslog.accessloglist.view.AccessLogListActivity;
import com.mivatix.organizer.accesslog.accessloglist.view.AccessLogListView;
import com.mivatix.organizer.core.business.UserBoImpl;
import com.mivatix.organizer.core.data.UserLocalDaoImpl;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.mivatix.organizer.syncparticipants.business.SyncParticipantsBoImpl;
import com.uber.autodispose.ObservableSubscribeProxy;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.observable.ObservableDefer;
import io.reactivex.internal.operators.observable.ObservableFilter;
import io.reactivex.internal.operators.observable.ObservableFlattenIterable;
import io.reactivex.internal.operators.observable.ObservableFromCallable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class AccessLogListPresenter extends BasePresenter<AccessLogListView> {
  /**
   * Shared by all instances; when true, the next updateUi consumes it, resets it to false and
   * closes the screen instead of loading.
   */
  public static boolean needsReload = false;

  public final AccessLogListBoImpl accessLogBo;
  public final SyncParticipantsBoImpl syncParticipantsBo;
  /**
   * Set by updateUi and read by loadAccessLogs and the export flows, so updateUi must run before
   * them.
   */
  public AccessLogListView view;
  public UserModel user;

  public AccessLogListPresenter(
      UserBoImpl userBo, AccessLogListBoImpl accessLogBo, SyncParticipantsBoImpl syncParticipantsBo) {
    super(userBo);
    this.accessLogBo = accessLogBo;
    this.syncParticipantsBo = syncParticipantsBo;
  }

  /**
   * The query runs on an io thread because subscribeOn governs the source wherever it sits in the
   * chain, while results arrive on the main thread. toSortedList emits nothing until the filtered
   * source completes, then emits a single list, which may be empty.
   */
  public final void loadAccessLogs() {
    AccessLogListLocalDaoImp localDao = accessLogBo.accessLogDao;
    Observable loadAccessLogsFromDatabase =
        new ObservableFilter<>(
                new ObservableFlattenIterable<>(
                    new ObservableFromCallable<>(new AccessLogQueryTask(user)), new MultiCallback(2)),
                new MultiCallback(3))
            .toSortedList(new SortComparator(1))
            .toObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io());

    ((ObservableSubscribeProxy) BasePresenter.autoDispose(view)
        .apply(loadAccessLogsFromDatabase))
        .subscribe(new AccessLogListCallback(this, 5), new AccessLogListCallback(this, 6));
  }

  /**
   * Switches the view to its empty state first, then fires a database task on an io thread with no
   * result or error handler.
   */
  public final void showEmptyState() {
    final String method = "onEmptyView";
    StaticHelpers.logTagMessage(logger, method, "Calling initFilters()", Log.INFO);

    ((AccessLogListActivity) view).showEmptyView();

    new ObservableDefer<>(new AccessLogDbCallable(accessLogBo, user, 1))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe();
  }

  @Override
  public final void updateUi(UserModel user, AccessLogListView view) {
    this.view = view;
    this.user = user;
    if (needsReload) {
      // Cleared before acting so that a later updateUi loads normally.
      needsReload = false;

      UserBoImpl userBoImpl = (UserBoImpl) userBo;
      userBoImpl.clearSelectedAccessLogId();
      UserLocalDaoImpl userLocalDao = userBoImpl.userLocalDao;
      // The preferences holder is lazy; this writes the access-log mode flag, and apply stores it
      // asynchronously.
      SharedPreferences.Editor editor = ((SharedPreferences) userLocalDao.preferences.getValue()).edit();
      editor.putBoolean(userLocalDao.getAccessLogModeKey(), false);
      editor.apply();

      view.finish();
    } else {
      UserLocalDaoImpl userLocalDao = ((UserBoImpl) userBo).userLocalDao;
      SharedPreferences.Editor editor = ((SharedPreferences) userLocalDao.preferences.getValue()).edit();
      editor.putBoolean(userLocalDao.getAccessLogModeKey(), true);
      editor.apply();

      loadAccessLogs();
    }
  }

  /**
   * Pairs a list model with its items; as an inner class it is created through a presenter
   * instance.
   */
  public final class BasicInformationExport {
    public final List items;
    public final AccessLogListModel model;

    public BasicInformationExport(AccessLogListModel model, List items) {
      this.items = items;
      this.model = model;
    }
  }
}
