/*
 * Serves as both the single-choice list callback and the button callback of the check-in
 * configuration dialog. Selecting an item stores that item's check-in instance id through the user
 * business object, or -1 when nothing is selected. The button loads the stored check-in
 * configuration's filters on an I/O thread and delivers them on the main thread to
 * ConfigCheckInCallback2 handlers of kinds 2 and 3. The items list must line up, index by index,
 * with the dialog's choices.
 */
package app.callbacks;

import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.mivatix.organizer.configcheckin.business.ConfigCheckInBoImpl;
import com.mivatix.organizer.configcheckin.presenter.ConfigCheckInPresenter;
import com.mivatix.organizer.configcheckin.view.ConfigCheckInActivity;
import com.mivatix.organizer.core.business.UserBo;
import com.mivatix.organizer.core.business.UserBoImpl;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.eventstats.data.MultipleCheckInInstanceModel;
import com.mivatix.organizer.toolkit.log.LogsImpl;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.SingleSubscribeProxy;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.single.SingleDefer;
import io.reactivex.internal.operators.single.SingleObserveOn;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.Callable;

public final class ConfigCheckInDialogCallback implements MaterialDialog.ListCallbackSingleChoice, MaterialDialog.SingleButtonCallback {
    public final ConfigCheckInActivity activity;
    /**
     * Holds MultipleCheckInInstanceModel entries that are read by the dialog's selected index.
     */
    public final List items;

    public ConfigCheckInDialogCallback(ConfigCheckInActivity configCheckInActivity, List list) {
        activity = configCheckInActivity;
        items = list;
    }

    @Override
    public boolean onSelection(MaterialDialog materialDialog, View itemView, int which, CharSequence charSequence) {
        int i2 = ConfigCheckInActivity.defaultValue4;
        ConfigCheckInPresenter configCheckInPresenter = (ConfigCheckInPresenter) activity.presenter;
        // Without a single-choice callback in the builder the selection is taken as none, index -1.
        int i = materialDialog.getSelectedIndex();
        LogsImpl logsImpl = configCheckInPresenter.logs;
        logsImpl.beginCall("saveCheckInInstanceId");
        logsImpl.logWithLevel(4);
        UserBo userBo = configCheckInPresenter.userBo;
        // With no selection, -1L is stored as the id (index -1 stores -1L). Otherwise the id of
        // the item at that index is stored.
        if (i == -1) {
            ((UserBoImpl) userBo).storeCheckinInstanceId(-1L);
        } else {
            ((UserBoImpl) userBo).storeCheckinInstanceId(((MultipleCheckInInstanceModel) items.get(i)).getId());
        }
        // Returning true tells the dialog to accept the selection.
        return true;
    }

    @Override
    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
        int i = ConfigCheckInActivity.defaultValue4;
        ConfigCheckInActivity configCheckInActivity = this.activity;
        ConfigCheckInPresenter configCheckInPresenter = (ConfigCheckInPresenter) configCheckInActivity.presenter;
        // The current user is read on the calling thread before the deferred work starts, so the
        // callable captures this user.
        UserModel userModel = (UserModel) configCheckInPresenter.currentUser.get();
        ConfigCheckInBoImpl configCheckInBo = configCheckInPresenter.configCheckInBo;
        // The database read sits inside the callable, so SingleDefer runs it only on subscription,
        // and subscribeOn moves it to the I/O scheduler.
        Callable callable = () -> Single.just(configCheckInBo.localDao.loadConfigCheckIn(userModel).getFilters());
        // observeOn delivers the filters on the main thread, and AutoDispose drops them if the
        // activity's lifecycle ends first. Kind 2 receives the filters and kind 3 receives any
        // error.
        SingleObserveOn single = (SingleObserveOn) new SingleDefer<>(callable).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        ((SingleSubscribeProxy) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(configCheckInActivity)).apply(single)).subscribe(new ConfigCheckInCallback2(configCheckInPresenter, configCheckInActivity, 2), new ConfigCheckInCallback2(configCheckInPresenter, configCheckInActivity, 3));
    }
}
