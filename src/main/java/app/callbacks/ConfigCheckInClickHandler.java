/*
 * Collects the configuration check-in screen's callbacks in one class: a filter row toggle, a
 * Consumer that collapses the filter list, positive-button handlers for dialogs, and an Action
 * that hides progress. clickKind picks the behavior in accept and onClick, while onRowClicked and
 * run ignore it. A row toggle is written through the presenter's business object on a background
 * thread, and the outcome comes back on the main thread to callbacks that also receive the row
 * holder.
 */
package app.callbacks;

import android.util.Log;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.mivatix.organizer.configcheckin.data.ConfigCheckInModel;
import com.mivatix.organizer.configcheckin.presenter.ConfigCheckInPresenter;
import com.mivatix.organizer.configcheckin.view.ConfigCheckInActivity;
import com.mivatix.organizer.configcheckin.view.ConfigCheckInAdapter;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.toolkit.eventtracking.Event;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public final class ConfigCheckInClickHandler implements MaterialDialog.SingleButtonCallback, ConfigCheckInAdapter.RowClickListener, Consumer, Action {
    public final int clickKind;

    public final ConfigCheckInActivity activity;

    public ConfigCheckInClickHandler(ConfigCheckInActivity activity, int clickKind) {
        this.clickKind = clickKind;
        this.activity = (activity);
    }

    // ConfigCheckInAdapter.RowClickListener
    @Override
    public void onRowClicked(boolean isChecked, long filterId, ConfigCheckInAdapter.ConfigCheckInViewHolder holder) {
        int defaultValue4 = ConfigCheckInActivity.defaultValue4;

        ConfigCheckInActivity activity = this.activity;
        ConfigCheckInPresenter presenter = (ConfigCheckInPresenter) activity.presenter;

        // Without a current user, nothing is updated and only a warning is logged.
        if (!presenter.currentUser.isPresent()) {
            PermissionLogger.logMessage(
                presenter.logs,
                "updateFilter",
                "noUser",
                Log.WARN);
        } else {
            // Deferring means FilterUpdateCallable runs only on subscription, on the io scheduler,
            // and AutoDispose ends the subscription with the activity lifecycle.
            UserModel user = (UserModel) presenter.currentUser.get();

            ((ObservableSubscribeProxy) Observable
                .defer(new FilterUpdateCallable(presenter.configCheckInBo, isChecked, filterId, user))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

                .as(AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(activity))))

                .subscribe(
                    new FilterCallback(presenter, activity, isChecked, filterId, holder, 1),
                    new FilterErrorConsumer(presenter, isChecked, filterId, 0));

            // The uncheck event is tracked right after subscribing and does not wait for the
            // result, so it is recorded even if the update later fails.
            if (!isChecked) {
                presenter.trackEvent(new Event("Desmarcou tipo de ingresso"));
            }
        }
    }

    @Override
    public void accept(Object objectArgument) {
        // The model is never read; the cast only checks its type and throws ClassCastException for
        // a non-null value of another type.
        ConfigCheckInModel configCheckInModel = (ConfigCheckInModel) objectArgument;

        // Kind 3 collapses after a delay, and every other kind collapses at once.
        switch (this.clickKind) {
            case 3:
                activity.collapseFiltersDelayed();
                break;
            default:
                activity.collapseFilters();
                break;
        }
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        // Kind 0 handles the uncheck-all dialog and any other kind the entry-limit dialog, passing
        // on the dialog and the pressed action unchanged.
        switch (this.clickKind) {
            case 0: {
                ConfigCheckInActivity.onUncheckAllPositive(activity, dialog, which);
                break;
            }
            default: {
                ConfigCheckInActivity.onEntryLimitPositive(activity, dialog, which);
            }
        }
    }

    @Override
    public void run() {
        activity.hideProgress();
    }
}
