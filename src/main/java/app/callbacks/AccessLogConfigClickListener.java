/*
 * A click listener that chooses its action by the mode integer. Mode 0 replaces any clear-lists
 * confirmation dialog with a freshly built one and stores it back on the activity. Any other mode
 * marks the access log list for reload, shows an exit toast and finishes the activity.
 */
package app.callbacks;

import android.view.View;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.mivatix.organizer.R;
import com.mivatix.organizer.accesslog.accessloglist.presenter.AccessLogListPresenter;
import com.mivatix.organizer.accesslog.config.view.AccessLogConfigActivity;
import com.mivatix.organizer.accesslog.config.view.ClearListsDialogCallback;
import com.mivatix.organizer.core.domain.model.Optional;

public final class AccessLogConfigClickListener implements View.OnClickListener {

    public final int mode;
    public final AccessLogConfigActivity activity;

    public AccessLogConfigClickListener(AccessLogConfigActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                // Dismissing the previous dialog first keeps two confirmation dialogs from
                // stacking when the button is tapped again.
                if (activity.clearListsDialog.isPresent()) {
                    ((MaterialDialog) activity.clearListsDialog.get()).dismiss();
                }
                // Confirmation dialog for clearing the access log lists
                MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
                builder.title(R.string.access_log_config_dialog_clear_lists_title);
                builder.content(R.string.access_log_config_dialog_clear_lists_content);
                // The back key and outside taps are both disabled, so the dialog only closes
                // through one of its two buttons.
                builder.cancelable(false);
                builder.canceledOnTouchOutside(false);
                builder.positiveText(R.string.clear);
                builder.positiveColorRes(R.color.default_color_primary);
                builder.negativeColorRes(R.color.warm_grey);
                builder.negativeText(R.string.cancel);
                builder.onPositive(new ClearListsDialogCallback(activity));
                // onAny runs for whichever button is pressed, alongside the clear action that
                // onPositive attaches to the positive button.
                builder.onAny(new AccessLogDialogCallback(activity, 0));
                MaterialDialog dialog = builder.build();
                // The dialog is stored on the activity so the next mode 0 click can find and
                // dismiss it.
                activity.clearListsDialog = new Optional<>(dialog);
                dialog.show();
                break;
            }
            default:
                // The flag is static, so it is set on the presenter class itself rather than on
                // any one instance.
                AccessLogListPresenter.needsReload = true;
                // A duration of 1 equals Toast.LENGTH_LONG.
                Toast.makeText(activity, R.string.access_log_config_exit_message, 1).show();
                activity.finish();
        }
    }
}
