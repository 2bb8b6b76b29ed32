/*
 * Bundles several unrelated callbacks in one class, where mode and three stored values decide what
 * each entry point does. As a Consumer, mode 1 selects or deselects one filter for a user. Mode 2
 * and the default set every adapter row to one checked state, then reload filters for either the
 * check-in configuration screen or the access-log filter screen. As a Function, it turns an
 * access-log entry into an ExportParticipantInfoModel. As a Task Continuation, it calls into
 * Firebase messaging when the task result is 402 on API 26 and later. presenter and target hold
 * different types on each path and are cast on use, so a mismatched mode throws
 * ClassCastException.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FcmBroadcastProcessor;
import com.mivatix.organizer.accesslog.accessloglist.business.AccessLogListBoImpl;
import com.mivatix.organizer.accesslog.accessloglist.data.ExportParticipantInfoModel;
import com.mivatix.organizer.accesslog.accessloglist.data.ParticipantAccessLogListModel;
import com.mivatix.organizer.accesslog.filters.presenter.FilterAccessLogPresenter;
import com.mivatix.organizer.accesslog.filters.view.FilterAccessLogActivity;
import com.mivatix.organizer.configcheckin.business.ConfigCheckInBoImpl;
import com.mivatix.organizer.configcheckin.data.FilterModel;
import com.mivatix.organizer.configcheckin.presenter.ConfigCheckInPresenter;
import com.mivatix.organizer.configcheckin.view.ConfigCheckInActivity;
import com.mivatix.organizer.configcheckin.view.ConfigCheckInAdapter;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.participantform.data.ParticipantFormModel;
import com.mivatix.organizer.participantform.data.ParticipantFormCallable;
import com.mivatix.organizer.participantslist.data.ParticipantModel;
import com.mivatix.organizer.participantslist.data.ParticipantsLocalDaoImpl;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.observers.BlockingFirstObserver;
import io.reactivex.internal.operators.observable.ObservableFromCallable;
import io.reactivex.internal.operators.observable.ObservableObserveOn;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public final class MultiModeCallback implements Function, Consumer, Continuation {
  public final int mode;
  /**
   * The first object cast on each path: a ConfigCheckInBoImpl, ConfigCheckInPresenter,
   * FilterAccessLogPresenter, AccessLogListBoImpl or Context, depending on the path.
   */
  public final Object presenter;
  /**
   * The second object cast on each path: a UserModel, ConfigCheckInActivity,
   * FilterAccessLogActivity or Intent, matching presenter.
   */
  public final Object target;
  /**
   * Means different things per path: the checked state for filters and adapter rows, whether apply
   * rebuilds the participant with its form, and the last argument passed to
   * bindToMessagingService.
   */
  public final boolean flag;

  public MultiModeCallback(int mode, Object presenter, Object target, boolean flag) {
    this.mode = mode;
    this.presenter = presenter;
    this.target = target;
    this.flag = flag;
  }

  /**
   * Fixes mode 1, so accept selects or deselects each emitted filter for this user according to
   * the given state.
   */
  public MultiModeCallback(ConfigCheckInBoImpl bo, boolean checked, UserModel userModel) {
    this.mode = 1;
    this.presenter = bo;
    this.flag = checked;
    this.target = userModel;
  }

  @Override
  public void accept(Object o) {
    UserModel userModel;
    boolean checked;
    switch (this.mode) {
      case 1:
        FilterModel filterModel = (FilterModel) o;
        ConfigCheckInBoImpl configCheckInBoImpl = (ConfigCheckInBoImpl) this.presenter;
        checked = this.flag;
        userModel = (UserModel) this.target;
        // The stored flag decides the direction, not the emitted filter. Every FilterModel this
        // instance receives is selected if checked was true at construction, and deselected
        // otherwise.
        if (checked) {
          configCheckInBoImpl.selectFilter(filterModel.getFilterId(), userModel);
        } else {
          configCheckInBoImpl.deselectFilter(filterModel.getFilterId(), userModel);
        }
        break;
      case 2:
        List filterModels = (List) o;
        ConfigCheckInPresenter configCheckInPresenter = (ConfigCheckInPresenter) this.presenter;
        ConfigCheckInActivity configCheckInActivity = (ConfigCheckInActivity) this.target;
        // Rows are updated only when the adapter exists, but the filter reload below runs either
        // way.
        if (configCheckInActivity.adapterOptional.isPresent()) {
          ConfigCheckInAdapter configCheckInAdapter =
            (ConfigCheckInAdapter) configCheckInActivity.adapterOptional.get();
          checked = this.flag;
          // Each row gets the same state and is redrawn individually. An empty item list skips the
          // loop.
          for (int i = 0; i < configCheckInAdapter.items.size(); i++) {
            configCheckInAdapter.updateFilterChecked(i, checked);
            configCheckInAdapter.notifyItemChanged(i);
          }
        }
        userModel = (UserModel) configCheckInPresenter.currentUser.get();
        // The reload is bound to the activity lifecycle. Its results go to ConfigCheckInCallback
        // mode 4, and its errors go to ConfigCheckInErrorConsumer mode 5.
        ObservableObserveOn source5 = configCheckInPresenter.configCheckInBo.observeFilters(userModel);
        ObservableSubscribeProxy proxy12 =
          (ObservableSubscribeProxy) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(
            configCheckInActivity)).apply(
          source5);
        final ConfigCheckInCallback consumer3 =
          new ConfigCheckInCallback(configCheckInPresenter, configCheckInActivity, 4);
        final ConfigCheckInErrorConsumer resetConsumer =
          new ConfigCheckInErrorConsumer(configCheckInPresenter, 5);
        proxy12.subscribe(consumer3, resetConsumer);
        break;
      // The default path uses the emitted Integer only as a trigger. It does the same row update
      // as mode 2, then reloads through fetchFilters for the access-log filter screen, handled by
      // FilterAccessLogConsumer mode 0 and FilterAccessLogErrorHandler mode 2.
      default:
        Integer integer = (Integer) o;
        FilterAccessLogPresenter filterAccessLogPresenter =
          (FilterAccessLogPresenter) this.presenter;
        FilterAccessLogActivity filterAccessLogActivity =
          (FilterAccessLogActivity) this.target;
        if (filterAccessLogActivity.adapterOptional.isPresent()) {
          ConfigCheckInAdapter configCheckInAdapter =
            (ConfigCheckInAdapter) filterAccessLogActivity.adapterOptional.get();
          checked = this.flag;
          for (int i = 0; i < configCheckInAdapter.items.size(); i++) {
            configCheckInAdapter.updateFilterChecked(i, checked);
            configCheckInAdapter.notifyItemChanged(i);
          }
        }
        ObservableObserveOn source3 = (ObservableObserveOn) filterAccessLogPresenter.bo.fetchFilters(
          filterAccessLogPresenter.userBo);
        ObservableSubscribeProxy proxy10 =
          (ObservableSubscribeProxy) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(
            filterAccessLogActivity)).apply(
          source3);
        final FilterAccessLogConsumer consumer =
          new FilterAccessLogConsumer(filterAccessLogPresenter, filterAccessLogActivity, 0);
        final FilterAccessLogErrorHandler resetConsumer2 =
          new FilterAccessLogErrorHandler(filterAccessLogPresenter, 2);
        proxy10.subscribe(consumer, resetConsumer2);
    }
  }

  @Override
  public Object apply(Object o) {
    // Builds one export record per access-log entry. The participant part depends on flag, while
    // the timestamp and id are taken from the entry on both branches.
    final ParticipantAccessLogListModel observable = (ParticipantAccessLogListModel) o;
    final AccessLogListBoImpl bo = (AccessLogListBoImpl) this.presenter;
    ExportParticipantInfoModel.Builder builder = ExportParticipantInfoModel.builder();
    ParticipantsLocalDaoImpl participantsDao = bo.participantsDao;
    final UserModel userModel = (UserModel) this.target;
    // When flag is set, the participant is rebuilt from the local record plus its participant
    // form. Otherwise the DAO's basic participant model is used unchanged.
    if (this.flag) {
      ParticipantModel originParticipant =
        participantsDao.findParticipantByTicketCode(userModel, observable.getTicketCode());

      ParticipantFormCallable callable2 = new ParticipantFormCallable(userModel, observable.getTicketCode());
      ObservableFromCallable serial2 = new ObservableFromCallable(callable2);
      ObservableObserveOn observable2 = (ObservableObserveOn) serial2.subscribeOn(Schedulers.io())
                                               .observeOn(AndroidSchedulers.mainThread());

      // Waits for the first emitted form
      final BlockingFirstObserver dataCallback = new BlockingFirstObserver();
      observable2.subscribe(dataCallback);
      ParticipantFormModel formModel = null;
      // blockingGet holds the calling thread until the callable emits its first item or completes.
      // A null result leaves formModel null, so the participant is built with no form.
      Object optData = dataCallback.blockingGet();
      if (optData != null) {
        formModel = (ParticipantFormModel) optData;
      }

      // Copies only the form and these nine fields from the local participant: check-in, email,
      // event id, first and last name, ticket code, order number, register number and ticket name.
      // Any other field stays at the builder's default.
      ParticipantModel.Builder pBuilder = ParticipantModel.builder();
      pBuilder.setParticipantForm(formModel);
      pBuilder.setCheckIn(originParticipant.getCheckIn());
      pBuilder.setEmail(originParticipant.getEmail());
      pBuilder.setEventId(originParticipant.getEventId());
      pBuilder.setFirstName(originParticipant.getFirstName());
      pBuilder.setLastName(originParticipant.getLastName());
      pBuilder.setTicketCode(originParticipant.getTicketCode());
      pBuilder.setOrderNumber(originParticipant.getOrderNumber());
      pBuilder.setRegisterNumber(originParticipant.getRegisterNumber());
      pBuilder.setTicketName(originParticipant.getTicketName());
      ParticipantModel financialStatsOptional = pBuilder.build();
      builder.participant(financialStatsOptional);
    } else {
      final ParticipantModel participant =
        participantsDao.getBasicParticipantModel(userModel, observable.getTicketCode());
      builder.participant(participant);
    }

    // The export timestamp is the read time of the entry.
    builder.timestamp(observable.getReadTime());
    builder.id(observable.getId());
    return builder.build();
  }

  @Override
  public Object then(Task task) {
    // Before API 26, and for any result other than 402, the incoming task is returned unchanged.
    if (PlatformVersion.isAtLeastO()) {
      final int n = ((Integer) task.getResult()).intValue();
      if (n == 402) {
        final Context closeableCursor = (Context) this.presenter;
        final Intent presenter = (Intent) this.target;
        // Here presenter and target act as the Context and Intent for bindToMessagingService,
        // which is called through HiddenMembers with flag as its last argument. The returned task
        // is continued on ArchExecutor mode 2 with FirebaseSdkAdapter mode 10.
        final Task toolbarData = (Task) HiddenMembers.callHidden(FcmBroadcastProcessor.class, "bindToMessagingService", null, closeableCursor, presenter,
          this.flag);
        final FirebaseSdkAdapter disposable = new FirebaseSdkAdapter(10);
        final ArchExecutor codeBlock = new ArchExecutor(2);
        return toolbarData.continueWith(codeBlock, disposable);
      }
    }
    return task;
  }
}
