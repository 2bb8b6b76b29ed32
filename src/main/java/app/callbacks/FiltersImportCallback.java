/*
 * Applies an imported filter list when its dialog button is pressed. If there is a current user,
 * each filter's configured flag is written through the check-in business object on an io thread.
 * The list, or the error, then reaches ConfigCheckInCallback2 on the main thread. AutoDispose ties
 * the subscription to the activity's lifecycle.
 */
package app.callbacks;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.mivatix.organizer.configcheckin.data.FilterModel;
import com.mivatix.organizer.configcheckin.presenter.ConfigCheckInPresenter;
import com.mivatix.organizer.configcheckin.view.ConfigCheckInActivity;
import com.mivatix.organizer.core.data.UserModel;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * "Importar" of the imported configuration dialog: every ticket type of the file is accepted or
 * not as the file says, then the list is shown (ConfigCheckInCallback2 kinds 2 and 3).
 */
public final class FiltersImportCallback implements MaterialDialog.SingleButtonCallback {
    public final ConfigCheckInActivity activity;
    public final List filters;

    public FiltersImportCallback(ConfigCheckInActivity activity, List filters) {
        this.activity = activity;
        this.filters = filters;
    }

    @Override
    public final void onClick(MaterialDialog dialog, DialogAction which) {
        ConfigCheckInPresenter presenter = (ConfigCheckInPresenter) activity.presenter;
        // With no user, the click only logs noUser and writes nothing.
        if (!presenter.currentUser.isPresent()) {
            StaticHelpers.logMessage(presenter.logs, "importFilters", "noUser", 5);
            return;
        }
        UserModel user = (UserModel) presenter.currentUser.get();
        // fromCallable defers the writes until subscription time, and the list itself is emitted
        // so the success callback can show it.
        Observable imported = Observable.fromCallable(() -> {
            // Every element must be a FilterModel, and an exception stops the remaining writes and
            // goes to the error callback instead.
            for (Object filter : filters) {
                FilterModel model = (FilterModel) filter;
                presenter.configCheckInBo.setConfigured(model.getTicketTypeId(), user, model.isConfigured());
            }
            return filters;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        ((ObservableSubscribeProxy) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity)).apply(imported))
                .subscribe(new ConfigCheckInCallback2(presenter, activity, 2), new ConfigCheckInCallback2(presenter, activity, 3));
    }
}
