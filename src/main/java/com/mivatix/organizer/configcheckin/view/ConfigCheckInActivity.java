/*
 * Builds the check-in configuration screen and serves as the view of ConfigCheckInPresenter.
 * createPresenter builds that presenter from the event stats in the launching intent, and onCreate
 * binds the widgets and an empty ticket-type list, which the show, hide and set methods below then
 * update. The menu starts either an export or an import: the export streams the user's filters
 * through a flatMap into a subscription tied to this activity's lifecycle, and the import opens a
 * file picker under REQUEST_IMPORT_FILE. The dialog and adapter fields hold Optional values that
 * stay EMPTY until something is set, and the static dialog handlers reset their field to EMPTY
 * after dismissing.
 */
package com.mivatix.organizer.configcheckin.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.CameraLoginCallback;
import app.callbacks.ConfigCheckInCallback;
import app.callbacks.ConfigCheckInClickHandler;
import app.callbacks.StaticHelpers;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.mivatix.organizer.R;
import com.mivatix.organizer.configcheckin.business.ConfigCheckInBoImpl;
import com.mivatix.organizer.configcheckin.data.AutoValue_MivatixFile;
import com.mivatix.organizer.configcheckin.data.ConfigCheckInLocalDaoImpl;
import com.mivatix.organizer.configcheckin.data.MivatixFile;
import com.mivatix.organizer.configcheckin.presenter.ConfigCheckInPresenter;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.dependencies.BusinessDependenciesProvider;
import com.mivatix.organizer.core.dependencies.CoreDependenciesProvider;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.mivatix.organizer.core.view.BaseActivity;
import com.mivatix.organizer.eventstats.data.EventStatsModel;
import com.mivatix.organizer.navigation.Navigation;
import com.mivatix.organizer.syncparticipants.data.file.CustomFormsDownloadSettingLocalDaoImpl;
import com.mivatix.organizer.toolkit.eventtracking.Event;
import com.mivatix.organizer.toolkit.log.LogsImpl;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;

import java.util.List;

/**
 * Check-in configuration of the event (opened from the event's check-in tab with the event stats
 * in the extra keyEventStats): which ticket types this device accepts at check-in, the custom form
 * download, the badge printer, and the export and import of the accepted types as a file.
 */
public final class ConfigCheckInActivity extends BaseActivity<ConfigCheckInPresenter, ConfigCheckInView>
        implements ConfigCheckInView {

    public static final int defaultValue4 = 0;
    /** Request code of the file picked for an import, which the presenter reads. */
    public static final int REQUEST_IMPORT_FILE = 1;

    /**
     * Logger for this class; exportFilters writes its missing-user message and any export failure
     * through it.
     */
    public final LogsImpl logs = CoreDependenciesProvider.createLogs(ConfigCheckInActivity.class);
    /**
     * Each dialog field is EMPTY while no dialog of that kind is kept; onUncheckAllPositive and
     * onEntryLimitPositive set their own field back to EMPTY.
     */
    public Optional uncheckAllDialog = Optional.EMPTY;
    public Optional entryLimitDialog = Optional.EMPTY;
    public Optional confirmDialog = Optional.EMPTY;
    /**
     * After onCreate both fields hold the same ConfigCheckInAdapter instance; showFilters reads
     * only adapterOptional and skips the list update while it is EMPTY.
     */
    public Optional adapterOptional = Optional.EMPTY;
    public Optional adapter = Optional.EMPTY;

    /**
     * Bound in onCreate, so every show, hide and set method below needs onCreate to have run
     * first.
     */
    public View progress;
    public TextView explanation;
    public View multiCheckInSection;
    public View printerSection;
    public TextView selectedPrinter;
    public SwitchCompat customFormsSwitch;
    public RecyclerView filterList;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.configcheckin_activity);
        Toolbar toolbar = findViewById(R.id.configcheckin_activity_toolbar);
        // setSupportActionBar has to come first, because the two getSupportActionBar calls after
        // it rely on the toolbar being installed as the action bar.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.configcheckin_title);

        progress = findViewById(R.id.configcheckin_activity_progress);
        explanation = findViewById(R.id.configcheckin_activity_explanation);
        multiCheckInSection = findViewById(R.id.configcheckin_activity_multiple_checkin);
        printerSection = findViewById(R.id.configcheckin_activity_printer_section);
        selectedPrinter = findViewById(R.id.configcheckin_activity_selected_printer);
        customFormsSwitch = findViewById(R.id.configcheckin_activity_custom_forms_switch);
        // Both handlers read presenter when the button is tapped, not when the listener is set, so
        // they use whatever presenter exists at tap time.
        findViewById(R.id.configcheckin_activity_button_select_printer).setOnClickListener(view -> Navigation.openPrinterSelection(this));
        findViewById(R.id.configcheckin_activity_button_select_all).setOnClickListener(view -> presenter.configureAll(this));

        filterList = findViewById(R.id.configcheckin_activity_list);
        filterList.setLayoutManager(new LinearLayoutManager(this));
        // The row handler is a ConfigCheckInClickHandler bound to this activity with the argument
        // 0; the list has no rows until showFilters fills it.
        ConfigCheckInAdapter filterAdapter = new ConfigCheckInAdapter(new ConfigCheckInClickHandler(this, 0));
        filterList.setAdapter(filterAdapter);
        adapterOptional = new Optional<>(filterAdapter);
        adapter = adapterOptional;
    }

    @Override
    public final BasePresenter createPresenter() {
        // getParcelableExtra returns null when the extra is absent; exportFilters checks
        // presenter.eventStats for null and then uses an empty event name.
        EventStatsModel eventStats = getIntent().getParcelableExtra("com.mivatix.organizer.navigation.keyEventStats");
        return new ConfigCheckInPresenter(
                BusinessDependenciesProvider.createUserBo(),
                new ConfigCheckInBoImpl(new ConfigCheckInLocalDaoImpl()),
                BusinessDependenciesProvider.createEventStatsBo(),
                new CustomFormsDownloadSettingLocalDaoImpl(getApplicationContext()),
                eventStats);
    }

    @Override
    public final String getScreenName() {
        return getString(R.string.screen_name_config_check_in);
    }

    @Override
    public final void onReady() {
        // Makes this activity Navigation's current controller; onDetached undoes the registration.
        Navigation.setCurrentController(this);
    }

    @Override
    public final void onDetached() {
        Navigation.removeThisController(this);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.configcheckin, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Both menu items return true to mark the selection as handled; any other item goes to the
        // superclass.
        if (item.getItemId() == R.id.configcheckin_menu_export) {
            exportFilters();
            return true;
        } else if (item.getItemId() == R.id.configcheckin_menu_import) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            startActivityForResult(intent, REQUEST_IMPORT_FILE);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Writes the accepted ticket types with a MivatixFile header into a zip and shares it.
     */
    public final void exportFilters() {
        // With no current user there is no selected event, so the method logs noUser and returns
        // without exporting or tracking anything.
        if (!presenter.currentUser.isPresent()) {
            StaticHelpers.logMessage(logs, "exportFilters", "noUser", 5);
            return;
        }
        UserModel user = (UserModel) presenter.currentUser.get();
        // The header carries the selected event's id, the organizer flag set to true, the type
        // mivatix/filter and version 1; for example, an event with id 42 gives eventId 42.
        MivatixFile header = new AutoValue_MivatixFile(getString(R.string.configcheckin_export_title),
                getString(R.string.configcheckin_export_description), user.getSelectedEventId(), true, "mivatix/filter", 1);
        String eventName = presenter.eventStats == null ? "" : presenter.eventStats.getName();
        // Each emitted filter list goes through CameraLoginCallback together with the presenter,
        // the header, this activity, the event name and a timestamp; the timestamp is read once,
        // when the export starts, and is not read again per emission.
        Observable export = presenter.configCheckInBo.observeFilters(user)
                .flatMap(new CameraLoginCallback(presenter, header, this, System.currentTimeMillis(), eventName));
        ((ObservableSubscribeProxy) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)).apply(export))
                .subscribe(new ConfigCheckInCallback(presenter, this, 6),
                        throwable -> StaticHelpers.logException(logs, "exportFilters", (Throwable) throwable, 5));
        // The event is tracked as soon as the export is started, whatever its outcome.
        presenter.trackEvent(new Event("Exportou configurações de filtros"));
    }

    public final void showFilters(List filters) {
        // The rows are replaced rather than merged: the list is cleared, refilled and fully
        // redrawn, so five filters arriving after three leave five rows.
        hideProgress();
        if (adapterOptional.isPresent()) {
            ConfigCheckInAdapter filterAdapter = (ConfigCheckInAdapter) adapterOptional.get();
            filterAdapter.items.clear();
            filterAdapter.items.addAll(filters);
            filterAdapter.notifyDataSetChanged();
        }
        // The counts are requested from the full list even when no adapter is present.
        ConfigCheckInPresenter.observeFilterCounts(this, filters);
    }

    public final void showImportedFilters(List filters) {
        showFilters(filters);
        showSnackbar(R.string.configcheckin_imported, filterList);
    }

    public final void showFiltersImportError() {
        showSnackbar(R.string.configcheckin_import_error, filterList);
    }

    public final void showProgress() {
        progress.setVisibility(View.VISIBLE);
    }

    public final void hideProgress() {
        progress.setVisibility(View.GONE);
    }

    public final void collapseFilters() {
        hideProgress();
        filterList.scrollToPosition(0);
    }

    public final void collapseFiltersDelayed() {
        // postDelayed queues collapseFilters on the list view to run 300 ms later; it then hides
        // the progress and scrolls to the first row.
        filterList.postDelayed(this::collapseFilters, 300L);
    }

    /**
     * The count of accepted ticket types, e.g. "3 of 5 ticket types accepted".
     */
    public final void animateExplanation(int total, int configured, int notConfigured) {
        // The updater receives configured, total and notConfigured in that order, which differs
        // from this method's parameter order, and it is posted to run through the explanation
        // view.
        explanation.post(new FoundTicketsTextUpdater(this, configured, total, notConfigured));
    }

    public final void setMultiCheckInVisible(boolean visible) {
        multiCheckInSection.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void setPrinterSectionVisible(boolean visible) {
        printerSection.setVisibility(visible ? View.VISIBLE : View.GONE);
        // Only showing the section triggers checkPrinter; hiding it leaves the selected-printer
        // text as it was.
        if (visible) {
            ConfigCheckInPresenter.checkPrinter(this);
        }
    }

    public final void showCustomFormsSwitch(boolean downloadCustomForms) {
        customFormsSwitch.setChecked(downloadCustomForms);
    }

    public final void showSelectedPrinter(String text) {
        selectedPrinter.setText(text);
    }

    public final void showNoPrinterSelected() {
        showSelectedPrinter(getString(R.string.no_printer_selected));
    }

    public final void onFilterLimitToggled(boolean limited) {
        // Turning the limit off calls configureAll; turning it on does nothing here.
        if (!limited) {
            presenter.configureAll(this);
        }
    }

    /**
     * Exposes super.onBackPressed so that the static backPressedFromDialog can run the base back
     * behaviour.
     */
    public final void callSuperOnBackPressed() {
        super.onBackPressed();
    }

    /**
     * These handlers are static and take the activity as a parameter, so a dialog callback can
     * call them; each one dismisses its dialog and then clears the matching field.
     */
    public static void onUncheckAllPositive(ConfigCheckInActivity activity, MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
        activity.uncheckAllDialog = Optional.EMPTY;
    }

    public static void onEntryLimitPositive(ConfigCheckInActivity activity, MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
        activity.entryLimitDialog = Optional.EMPTY;
    }

    public static void backPressedFromDialog(ConfigCheckInActivity activity) {
        activity.callSuperOnBackPressed();
    }
}
