/*
 * Screen where the user picks the access-log list type, opens the ticket filters and clears the
 * stored lists. onCreate finds the views and sets the listeners. The presenter then calls
 * showListType, showLoading and hideLoading, while the other show and hide methods switch the
 * progress, error and filters views. The screen registers itself with Navigation as the current
 * controller when ready and removes itself when detached. A clear-lists dialog that is open is
 * dismissed on pause.
 */
package com.mivatix.organizer.accesslog.config.view;

import app.callbacks.AccessLogConfigClickListener;
import app.callbacks.RadioCheckedListener;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.afollestad.materialdialogs.MaterialDialog;
import com.mivatix.organizer.R;
import com.mivatix.organizer.accesslog.config.data.AccessLogConfigLocalDaoImpl;
import com.mivatix.organizer.accesslog.config.presenter.AccessLogConfigPresenter;
import com.mivatix.organizer.accesslog.filters.view.FilterAccessLogActivity;
import com.mivatix.organizer.core.dependencies.BusinessDependenciesProvider;
import com.mivatix.organizer.core.dependencies.CoreDependenciesProvider;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.mivatix.organizer.core.view.BaseActivity;
import com.mivatix.organizer.navigation.Navigation;
import com.mivatix.organizer.toolkit.log.LogsImpl;

/**
 * Access-log configuration, reached through the PIN: the list type (lecture or stand), the ticket
 * filters of the lists, and clearing every stored list.
 */
public final class AccessLogConfigActivity extends BaseActivity<AccessLogConfigPresenter, AccessLogConfigView>
        implements AccessLogConfigView {

    public final LogsImpl logger = CoreDependenciesProvider.createLogs(AccessLogConfigActivity.class);
    /**
     * Set before the screen checks a radio button itself, so that change is not saved back.
     */
    public boolean listTypeSelected;
    /**
     * Optional.EMPTY rather than null, so onPause can test isPresent without a null check; only a
     * MaterialDialog is expected inside.
     */
    public Optional clearListsDialog = Optional.EMPTY;

    public Toolbar toolbar;
    public ProgressBar progressBar;
    public View content;
    public RadioGroup listType;
    public TextView filtersStatus;
    public Button clearLists;
    public ProgressBar clearListsProgress;
    public TextView errorMessage;

    @Override
    public final String getScreenName() {
        return getString(R.string.screen_name_access_log_config);
    }

    @Override
    public final BasePresenter createPresenter() {
        return new AccessLogConfigPresenter(BusinessDependenciesProvider.createUserBo(), new AccessLogConfigLocalDaoImpl());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.access_log_config_activity);
        toolbar = findViewById(R.id.toolbar);
        progressBar = findViewById(R.id.access_log_config_progress);
        content = findViewById(R.id.access_log_config_content);
        listType = findViewById(R.id.access_log_config_radiogroup);
        filtersStatus = findViewById(R.id.access_log_config_filters_status);
        clearLists = findViewById(R.id.access_log_config_clear_lists);
        clearListsProgress = findViewById(R.id.access_log_config_clear_lists_progress);
        errorMessage = findViewById(R.id.access_log_config_error);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.screen_name_access_log_config);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());

        listType.setOnCheckedChangeListener(new RadioCheckedListener(this, 0));
        findViewById(R.id.access_log_config_filters).setOnClickListener(
                view -> Navigation.startWithTrail(new Intent(this, FilterAccessLogActivity.class), this));
        // Kind 0 of the shared listener class handles the clear button and kind 1 the save button.
        clearLists.setOnClickListener(new AccessLogConfigClickListener(this, 0));
        findViewById(R.id.access_log_config_save).setOnClickListener(new AccessLogConfigClickListener(this, 1));
    }

    @Override
    public final void onReady() {
        Navigation.setCurrentController(this);
    }

    @Override
    public final void onDetached() {
        Navigation.removeThisController(this);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Resetting to EMPTY after dismissing means a later pause does not dismiss the same dialog
        // again.
        if (clearListsDialog.isPresent()) {
            ((MaterialDialog) clearListsDialog.get()).dismiss();
            clearListsDialog = Optional.EMPTY;
        }
    }

    /**
     * Checks the radio button of the stored list type; "stand" or anything else (lecture).
     */
    public final void showListType(String type) {
        // Any value other than exactly "stand", null included, selects lecture; equals is called
        // on the literal, so a null type does not throw.
        int id = "stand".equals(type) ? R.id.access_log_config_radiobutton_stand : R.id.access_log_config_radiobutton_lecture;
        // RadioGroup.check does nothing for the button already checked, so the flag is set only
        // when a change event will follow.
        if (listType.getCheckedRadioButtonId() != id) {
            listTypeSelected = true;
            listType.check(id);
        }
    }

    public final void showLoading() {
        // The error text is hidden when loading starts, so an earlier error does not stay above
        // the spinner.
        errorMessage.setVisibility(View.GONE);
        content.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    public final void hideLoading() {
        progressBar.setVisibility(View.GONE);
        // errorMessage is left as it is, so an error shown by showError stays visible alongside
        // the content.
        content.setVisibility(View.VISIBLE);
    }

    public final void showError() {
        errorMessage.setText(R.string.access_log_config_error);
        errorMessage.setVisibility(View.VISIBLE);
    }

    public final void setFiltersActive(boolean active) {
        filtersStatus.setText(active ? R.string.access_log_config_filters_active : R.string.access_log_config_filters_inactive);
    }

    public final void showClearListsProgress() {
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not jump while
        // the spinner stands in for it.
        clearLists.setVisibility(View.INVISIBLE);
        clearListsProgress.setVisibility(View.VISIBLE);
    }

    public final void hideClearListsProgress() {
        clearListsProgress.setVisibility(View.GONE);
        clearLists.setVisibility(View.VISIBLE);
    }

    public final void showClearListsError() {
        // showError and showClearListsError share one text view, so whichever runs last sets the
        // message.
        errorMessage.setText(R.string.access_log_config_clear_lists_error);
        errorMessage.setVisibility(View.VISIBLE);
    }
}
