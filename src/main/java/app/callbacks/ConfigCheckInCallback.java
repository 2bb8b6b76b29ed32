/*
 * Dispatches on a fixed kind code so one Consumer type can serve several RxJava callbacks of the
 * check-in configuration screen. Kind 0 takes a search text and runs a deferred business-object
 * query for the current user and that text on the io scheduler. The result arrives on the main
 * thread, bound to the activity lifecycle, and goes to a new instance of kind 5, which refills the
 * adapter. Kinds 1 to 4 take a ConfigCheckInModel and either pick a leave dialog or show and log
 * its filters. Every other kind shares an exported file.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.afollestad.materialdialogs.MaterialDialog;
import com.mivatix.organizer.R;
import com.mivatix.organizer.configcheckin.business.ConfigCheckInBoImpl;
import com.mivatix.organizer.configcheckin.data.ConfigCheckInModel;
import com.mivatix.organizer.configcheckin.presenter.ConfigCheckInPresenter;
import com.mivatix.organizer.configcheckin.view.ConfigCheckInActivity;
import com.mivatix.organizer.configcheckin.view.ConfigCheckInAdapter;
import com.mivatix.organizer.configcheckin.view.ConfigCheckInCancelListener;
import com.mivatix.organizer.navigation.Navigation;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.mivatix.organizer.toolkit.eventtracking.Event;
import com.mivatix.organizer.toolkit.log.LogsImpl;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.SingleSubscribeProxy;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.operators.single.SingleDefer;
import io.reactivex.internal.operators.single.SingleObserveOn;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class ConfigCheckInCallback implements Consumer {
    /**
     * Selects the branch in accept: values 0 to 5 each have their own branch, and every other
     * value shares a file.
     */
    public final int kind;
    public final ConfigCheckInPresenter presenter;
    public final ConfigCheckInActivity activity;

    public ConfigCheckInCallback(ConfigCheckInPresenter configCheckInPresenter, ConfigCheckInActivity configCheckInActivity, int i) {
        this.kind = i;
        this.presenter = configCheckInPresenter;
        this.activity = configCheckInActivity;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        ConfigCheckInActivity configCheckInActivity;
        ConfigCheckInPresenter configCheckInPresenter;
        switch (i) {
            case 0: {
                CharSequence charSequence = (CharSequence) obj;
                configCheckInPresenter    = this.presenter;
                // A current user must be present, because get() is called on the holder with no
                // presence check.
                UserModel userModel = (UserModel) configCheckInPresenter.currentUser.get();
                ConfigCheckInBoImpl configCheckInBo = configCheckInPresenter.configCheckInBo;
                configCheckInBo.getClass();
                // SingleDefer postpones the BoCallable until subscription, so the query runs on
                // the io scheduler chosen below and not on the caller's thread. The trailing 6 is
                // that callable's own kind code.
                Single single = new SingleDefer<>(new BoCallable(configCheckInBo, userModel, charSequence, 6));
                Scheduler scheduler = Schedulers.io();
                // The cast relies on observeOn returning RxJava's SingleObserveOn operator
                // instance.
                SingleObserveOn observeOn = (SingleObserveOn) single
                        .subscribeOn(scheduler)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(scheduler)
                        .observeOn(AndroidSchedulers.mainThread());
                // AutoDispose ties the subscription to the activity lifecycle, so a result that
                // arrives after the activity's scope ends is dropped. Each delivered list is
                // handled by kind 5.
                configCheckInActivity = this.activity;
                ((SingleSubscribeProxy) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(configCheckInActivity))
                        .apply(observeOn)).subscribe(new ConfigCheckInCallback(configCheckInPresenter, configCheckInActivity, 5));
                return;
            }
            case 1: {
                ConfigCheckInModel configCheckInModel = (ConfigCheckInModel) obj;
                configCheckInPresenter      = this.presenter;
                configCheckInPresenter.getClass();
                // There are three outcomes. All configured shows the uncheck-all dialog, some
                // configured shows the confirm dialog, and none configured performs plain back
                // navigation.
                boolean allChecked = configCheckInModel.isAllConfigured();
                configCheckInActivity = this.activity;
                if (allChecked) {
                    // The dialog is built on first use and cached in the activity's Optional
                    // field, so later back presses show the same instance again.
                    if (!configCheckInActivity.uncheckAllDialog.isPresent()) {
                        Context context = configCheckInActivity;
                        MaterialDialog.Builder materialDialogBuilder = new com.afollestad.materialdialogs.MaterialDialog.Builder(context);
                        materialDialogBuilder.content(R.string.configcheckin_why_limit_all_dialog_content);
                        // Back and outside touches cannot dismiss the dialog, so the user must
                        // choose confirm or cancel.
                        materialDialogBuilder.cancelable(false);
                        materialDialogBuilder.canceledOnTouchOutside(false);
                        materialDialogBuilder.positiveColorRes(R.color.tangerine);
                        materialDialogBuilder.negativeColorRes(R.color.dialog_button_color);
                        materialDialogBuilder.positiveText(R.string.confirm);
                        materialDialogBuilder.negativeText(R.string.cancel);
                        // Both button handlers get kind 0 here and kind 1 in the confirm dialog,
                        // which lets the same listener classes tell the two dialogs apart.
                        materialDialogBuilder.onPositive(new ConfigCheckInClickHandler(configCheckInActivity, 0));
                        materialDialogBuilder.onNegative(new ConfigCheckInCancelListener(configCheckInActivity, 0));
                        configCheckInActivity.uncheckAllDialog = new Optional<>(materialDialogBuilder.build());
                    }
                    ((MaterialDialog) configCheckInActivity.uncheckAllDialog.get()).show();
                } else if (!configCheckInModel.isNoneConfigured()) {
                    if (!configCheckInActivity.confirmDialog.isPresent()) {
                        Context context = configCheckInActivity;
                        MaterialDialog.Builder materialDialogBuilder = new com.afollestad.materialdialogs.MaterialDialog.Builder(context);
                        materialDialogBuilder.content(R.string.configcheckin_dialog_content);
                        materialDialogBuilder.cancelable(false);
                        materialDialogBuilder.canceledOnTouchOutside(false);
                        materialDialogBuilder.positiveColorRes(R.color.dialog_button_color);
                        materialDialogBuilder.negativeColorRes(R.color.dialog_button_color);
                        materialDialogBuilder.positiveText(R.string.confirm);
                        materialDialogBuilder.negativeText(R.string.cancel);
                        materialDialogBuilder.onPositive(new ConfigCheckInClickHandler(configCheckInActivity, 1));
                        materialDialogBuilder.onNegative(new ConfigCheckInCancelListener(configCheckInActivity, 1));
                        configCheckInActivity.confirmDialog = new Optional<>(materialDialogBuilder.build());
                    }
                    ((MaterialDialog) configCheckInActivity.confirmDialog.get()).show();
                } else {
                    // With nothing configured there is nothing to confirm, so the activity goes
                    // back at once.
                    configCheckInActivity.callSuperOnBackPressed();
                }
                return;
            }
            // Kinds 2 and 3 run identical code: show the model's filters, then log them.
            case 2: {
                ConfigCheckInModel configCheckInModel2 = (ConfigCheckInModel) obj;
                configCheckInPresenter      = this.presenter;
                configCheckInPresenter.getClass();
                List filters = configCheckInModel2.getFilters();
                configCheckInActivity = this.activity;
                configCheckInActivity.showFilters(filters);
                ConfigCheckInPresenter.logFilters(configCheckInActivity, configCheckInModel2.getFilters());
                return;
            }
            case 3: {
                ConfigCheckInModel configCheckInModel3 = (ConfigCheckInModel) obj;
                configCheckInPresenter = this.presenter;
                configCheckInPresenter.getClass();
                List filters = configCheckInModel3.getFilters();
                configCheckInActivity = this.activity;
                configCheckInActivity.showFilters(filters);
                ConfigCheckInPresenter.logFilters(configCheckInActivity, configCheckInModel3.getFilters());
                return;
            }
            // Kind 4 only logs the filters and leaves the view unchanged.
            case 4: {
                ConfigCheckInModel configCheckInModel4 = (ConfigCheckInModel) obj;
                configCheckInPresenter = this.presenter;
                configCheckInPresenter.getClass();
                List filters = configCheckInModel4.getFilters();
                ConfigCheckInPresenter.logFilters(this.activity, filters);
                return;
            }
            case 5: {
                List list = (List) obj;
                configCheckInPresenter = this.presenter;
                configCheckInPresenter.getClass();
                configCheckInActivity = this.activity;
                // The adapter's own ArrayList is emptied and refilled in place, and
                // notifyDataSetChanged redraws every row. Without an adapter the list is not
                // shown, and the case is logged at level 5.
                if (configCheckInActivity.adapterOptional.isPresent()) {
                    ConfigCheckInAdapter adapter = (ConfigCheckInAdapter) configCheckInActivity.adapterOptional.get();
                    ArrayList items = adapter.items;
                    items.clear();
                    items.addAll(list);
                    adapter.notifyDataSetChanged();
                } else {
                    LogsImpl logs = configCheckInActivity.logs;
                    logs.beginCall("showFilters");
                    logs.addParameter("noAdapter");
                    logs.setExtraInfo("Not expected!");
                    logs.logWithLevel(5);
                }
                // The list is logged whether or not an adapter was present.
                ConfigCheckInPresenter.logFilters(configCheckInActivity, list);
                return;
            }
            // Any kind outside 0 to 5 treats the value as a File to share.
            default: {
                File file = (File) obj;
                BasePresenter basePresenter = this.presenter;
                basePresenter.getClass();
                configCheckInActivity = this.activity;
                Navigation.INSTANCE.getClass();
                Intent intent   = new Intent();
                intent.setAction("android.intent.action.SEND");
                // FileProvider turns the file into a content URI under the authority packageName +
                // ".fileprovider". A provider with that authority must exist and must expose the
                // file's directory, otherwise getUriForFile throws IllegalArgumentException.
                Uri shareablePrintReceiptImageUri = FileProvider.getUriForFile(
                        configCheckInActivity, configCheckInActivity.getPackageName() + ".fileprovider", file);
                intent.putExtra("android.intent.extra.STREAM", shareablePrintReceiptImageUri);
                intent.setType("application/mivatix");
                // The chooser lets the user pick which app receives the file.
                configCheckInActivity
                        .startActivity(Intent.createChooser(intent, configCheckInActivity.getString(R.string.dialog_file_chooser_title_export_filters)));
                // The event is tracked as soon as the chooser is started, not when a share
                // completes.
                basePresenter.trackEvent(new Event("Exportou configurações de filtros"));
                return;
            }
        }
    }
}
