/*
 * Consumer for the check-in configuration screen, where kind picks the reaction to one reactive
 * step of importing filters or loading settings. Kind 0 validates an imported file pair and shows
 * either an error dialog or a confirmation dialog whose positive button hands the filters to
 * FiltersImportCallback. Kinds 1 and 3 log the throwable and show the import error, kind 2 shows
 * imported filters and tracks an event, kind 4 shows saved filters, and any other kind reacts to a
 * USB change. Kinds 0 to 3 cast the view to ConfigCheckInActivity, so they need that concrete
 * activity.
 */
package app.callbacks;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.util.DialogUtils;
import com.mivatix.organizer.R;
import com.mivatix.organizer.configcheckin.data.ConfigCheckInModel;
import com.mivatix.organizer.configcheckin.data.MivatixFile;
import com.mivatix.organizer.configcheckin.presenter.ConfigCheckInPresenter;
import com.mivatix.organizer.configcheckin.view.ConfigCheckInActivity;
import com.mivatix.organizer.configcheckin.view.ConfigCheckInView;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.mivatix.organizer.toolkit.eventtracking.Event;
import com.mivatix.organizer.toolkit.log.LogsImpl;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

public final class ConfigCheckInCallback2 implements Consumer {
    public final int kind;
    public final ConfigCheckInPresenter presenter;
    public final ConfigCheckInView view;

    public ConfigCheckInCallback2(ConfigCheckInPresenter presenter, ConfigCheckInView view, int kind) {
        this.kind = kind;
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public final void accept(Object o) {
        ConfigCheckInPresenter presenter = this.presenter;
        ConfigCheckInView view = this.view;
        switch (this.kind) {
            case 0: {
                // The map is keyed by file name: mivatixFile.json holds the file's metadata and
                // filtersFile.json the filter list; without the metadata entry the first check
                // below throws a NullPointerException.
                Map map = (Map) o;
                MivatixFile configFile = (MivatixFile) map.get("mivatixFile.json");
                List filters = (List) map.get("filtersFile.json");
                // Each failed check appends one line, so all problems are listed together rather
                // than stopping at the first; an empty builder means the file passed every check.
                StringBuilder message = new StringBuilder();
                if (!configFile.isOrganizerFile()) {
                    message.append("Esse arquivo não é do app organizador.\n");
                }

                // Compares against the selected event of the current user, so
                // presenter.currentUser must hold a value here.
                if (configFile.getEventId() != ((UserModel) presenter.currentUser.get()).getSelectedEventId()) {
                    message.append("Esse arquivo não é desse evento, Event ID no arquivo: ").append(configFile.getEventId()).append(".\n");
                }

                if (!configFile.getType().equals("mivatix/filter")) {
                    message.append("Esse arquivo não são filtros exportados. Tipo do arquivo: ").append(configFile.getType()).append("\n");
                }

                // Only versions up to 1 are accepted; a file at version 2 gets the update-the-app
                // line.
                if (configFile.getVersion() > 1) {
                    message.append("Esse arquivo está em uma versão não suportada, atualize o app.\n");
                }

                // The error dialog has only an OK button and imports nothing.
                if (message.length() > 0) {
                    String error = message.toString();
                    ConfigCheckInActivity activity = (ConfigCheckInActivity) view;
                    MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
                    builder.positiveColorRes(R.color.default_color_primary);
                    builder.negativeColorRes(R.color.default_color_primary);
                    Context context = builder.getContext();
                    builder.positiveColor(DialogUtils.getActionTextColorStateList(context, R.color.default_color_primary));
                    builder.positiveText(context.getText(R.string.ok));
                    // Both dialogs are non-cancelable: only their buttons close them.
                    builder.cancelable(false);
                    builder.content(error);
                    builder.title("Não é possível importar esse arquivo");
                    builder.build().show();
                } else {
                    // For a valid file the dialog takes its title and text from the file itself,
                    // and only the Importar button starts the import with the filters list read
                    // above.
                    String title = configFile.getTitle();
                    String content = configFile.getMessage();
                    ConfigCheckInActivity activity = (ConfigCheckInActivity) view;
                    MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
                    builder.title(title);
                    builder.content(content);
                    builder.cancelable(false);
                    builder.positiveColorRes(R.color.default_color_primary);
                    builder.negativeColorRes(R.color.default_color_primary);
                    builder.positiveText("Importar");
                    builder.negativeText(R.string.cancel);
                    builder.onPositive(new FiltersImportCallback(activity, filters));
                    builder.build().show();
                }
                break;
            }
            case 1: {
                Throwable throwable = (Throwable) o;
                // Logs through the static helper with the observable's name, whereas kind 3 builds
                // its call record itself; both show the same error to the user.
                StaticHelpers.logException(presenter.logs, "onActivityResult.createFiltersFileImportedObservable", throwable, 5);
                ((ConfigCheckInActivity) view).showFiltersImportError();
                break;
            }
            case 2: {
                List filters = (List) o;
                BasePresenter basePresenter = presenter;
                ((ConfigCheckInActivity) view).showImportedFilters(filters);
                // The tracking event is sent only after the filters are shown.
                basePresenter.trackEvent(new Event("Importou configurações de filtros"));
                break;
            }
            case 3: {
                Throwable e = (Throwable) o;
                ((ConfigCheckInActivity) view).showFiltersImportError();
                LogsImpl logs = presenter.logs;
                logs.beginCall("importFiltersFromExternal");
                logs.setThrowable(e);
                logs.logCall();
                break;
            }
            case 4: {
                ConfigCheckInModel it = (ConfigCheckInModel) o;
                List filters = it.getFilters();
                // Kind 4 and the default delegate to static presenter methods that take the view,
                // so they need no cast.
                ConfigCheckInPresenter.showFilters(view, filters);
                break;
            }
            default: {
                ConfigCheckInPresenter.onUsbChanged(view);
            }
        }

    }
}
