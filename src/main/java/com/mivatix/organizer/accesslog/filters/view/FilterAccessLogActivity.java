/*
 * Lists ticket-type filters in a ConfigCheckInAdapter while the presenter holds the logic. Filter
 * lists reach the screen through showFilters and counts through updateFilterCounts. The header row
 * or switch sends one configure flag for all shown rows through updateFilters. Back presses go to
 * the presenter first, so closing by back goes through callSuperOnBackPressed. The adapter, made
 * on the first showFilters, is the row source that updateFilters and onBackConfirmed snapshot.
 */
package com.mivatix.organizer.accesslog.filters.view;

import app.callbacks.FilterAccessLogCallback;
import app.callbacks.FilterAccessLogCallbacks;
import app.callbacks.FilterLimitCallback;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.mivatix.organizer.R;
import com.mivatix.organizer.accesslog.filters.business.FilterAccessLogBoImpl;
import com.mivatix.organizer.accesslog.filters.data.FilterAccessLogLocalDaoImpl;
import com.mivatix.organizer.accesslog.filters.presenter.FilterAccessLogPresenter;
import com.mivatix.organizer.configcheckin.view.ConfigCheckInAdapter;
import com.mivatix.organizer.core.business.UserBoImpl;
import com.mivatix.organizer.core.dependencies.BusinessDependenciesProvider;
import com.mivatix.organizer.core.dependencies.CoreDependenciesProvider;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.mivatix.organizer.core.view.BaseActivity;
import com.mivatix.organizer.navigation.Navigation;
import com.mivatix.organizer.toolkit.log.LogsImpl;
import com.uber.autodispose.ObservableSubscribeProxy;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Ticket types accepted in the access logs: one row per ticket type, and a header switch that
 * accepts or refuses them all.
 */
public final class FilterAccessLogActivity extends BaseActivity<FilterAccessLogPresenter, FilterAccessLogView>
        implements FilterAccessLogView {

    public static final int DEFAULT_POSITION = 0;

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.coordinator) public CoordinatorLayout coordinatorLayout;
    @BindView(R.id.filter_access_log_activity_parent_of_all_under_toolbar) ViewGroup parent;
    @BindView(R.id.filter_access_log_activity_header_row) ViewGroup header;
    @BindView(R.id.filter_access_log_activity_header_switch) public SwitchCompat headerSwitch;
    @BindView(R.id.filter_access_log_activity_recyclerview) RecyclerView recyclerView;
    @BindView(R.id.filter_access_log_activity_divider_below_filters) View divider;
    @BindView(R.id.filter_access_log_activity_explanation) public TextView explanation;

    public final LogsImpl logs = CoreDependenciesProvider.createLogs(FilterAccessLogActivity.class);
    /**
     * Stays EMPTY until the first showFilters call; before that, updateFilters and onBackConfirmed
     * work on an empty list.
     */
    public Optional adapterOptional = Optional.EMPTY;
    /**
     * The dialog holders start EMPTY; onClearConfirmed and onBackConfirmed set clearDialog and
     * backDialog back to EMPTY after dismissing them.
     */
    public Optional loadFiltersDialog = Optional.EMPTY;
    public Optional messageDialog = Optional.EMPTY;
    public Optional backDialog = Optional.EMPTY;
    public Optional clearDialog = Optional.EMPTY;

    @Override
    public final String getScreenName() {
        return getString(R.string.screen_name_filter_access_log);
    }

    @Override
    public final BasePresenter createPresenter() {
        // The filter business object is built over the local filter DAO.
        return new FilterAccessLogPresenter(BusinessDependenciesProvider.createUserBo(),
                new FilterAccessLogBoImpl(new FilterAccessLogLocalDaoImpl()));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.filter_access_log_activity);
        // Binding must follow setContentView, or the @BindView fields find no views.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.screen_name_filter_access_log);
        // The up arrow goes through onBackPressed, so it gets the same presenter check as the back
        // key.
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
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
    public final void onBackPressed() {
        // Super is not called here; the presenter decides, from the fetched filters, whether to
        // close or to ask first.
        presenter.onBackPressed(this);
    }

    public final void callSuperOnBackPressed() {
        // Keeps the real back behaviour reachable, because onBackPressed is redirected;
        // onClearConfirmed uses it to close the screen.
        super.onBackPressed();
    }

    @OnClick(R.id.filter_access_log_activity_header_row)
    public final void onHeaderClicked() {
        // Toggles the switch by hand, then runs the switch's own handler, so a row tap and a
        // switch tap end the same way.
        headerSwitch.toggle();
        onUserTapOnSwitch();
    }

    @OnClick(R.id.filter_access_log_activity_header_switch)
    public final void onUserTapOnSwitch() {
        // When this runs the switch has already flipped, so isChecked is the new state: on accepts
        // all, off refuses all.
        updateFilters(headerSwitch.isChecked());
    }

    /**
     * Accepts (true) or refuses (false) every ticket type shown.
     */
    public final void updateFilters(boolean configure) {
        List items = adapterOptional.isPresent() ? ((ConfigCheckInAdapter) adapterOptional.get()).items : new ArrayList();
        // The rows are copied, so a later refill of the adapter does not change the list being
        // processed. take(1) gives zip at most one user, so it emits once. Work runs on io and
        // results land on the main thread. autoDispose ends the subscription with the screen.
        Observable update = Observable.zip(Observable.just(new ArrayList(items)),
                        ((UserBoImpl) presenter.userBo).observeUser().take(1L),
                        new FilterLimitCallback(1, presenter, configure))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        ((ObservableSubscribeProxy) BasePresenter.autoDispose(this).apply(update))
                .subscribe(new FilterAccessLogCallback(this, 1), new FilterLimitCallback(1, presenter, configure));
    }

    public final void onFiltersChanged() {
        // Marks a change, then reloads through the presenter so the rows show the filters after
        // the update.
        presenter.flagged = true;
        presenter.loadFilters(this);
    }

    public final void updateFilterCounts(int found, int total, int shown) {
        // The runnable runs at once on the calling thread, not posted. From showFilterCounts, 3
        // configured of 5 gives found 3, total 5, shown 5.
        new FoundTicketsExplanationRunnable(this, found, total, shown).run();
    }

    public final void showFilters(List filters, boolean noneConfigured) {
        // The adapter is created and attached once; later calls only swap its rows.
        if (!adapterOptional.isPresent()) {
            ConfigCheckInAdapter adapter = new ConfigCheckInAdapter(new FilterAccessLogCallbacks(this, 0));
            recyclerView.setAdapter(adapter);
            adapterOptional = new Optional<>(adapter);
        }
        ConfigCheckInAdapter adapter = (ConfigCheckInAdapter) adapterOptional.get();
        // Clearing before addAll replaces the rows rather than appending to them.
        adapter.items.clear();
        adapter.items.addAll(filters);
        adapter.notifyDataSetChanged();
        if (noneConfigured) {
            // Posted to the coordinator's queue, so the message shows after the current
            // main-thread work.
            coordinatorLayout.post(new NoneConfiguredMessageRunnable(this));
        }
    }

    /**
     * The operator confirmed leaving with only the selected ticket types accepted.
     */
    public static void onClearConfirmed(FilterAccessLogActivity activity, MaterialDialog dialog, DialogAction action) {
        dialog.dismiss();
        activity.clearDialog = Optional.EMPTY;
        // Bypasses the presenter; calling onBackPressed here would ask it again.
        activity.callSuperOnBackPressed();
    }

    /**
     * No ticket type was selected and the operator confirmed: every ticket type is accepted, then
     * the screen closes.
     */
    public static void onBackConfirmed(FilterAccessLogActivity activity, MaterialDialog dialog, DialogAction action) {
        dialog.dismiss();
        activity.backDialog = Optional.EMPTY;
        FilterAccessLogPresenter presenter = activity.presenter;
        List items = activity.adapterOptional.isPresent() ? ((ConfigCheckInAdapter) activity.adapterOptional.get()).items : new ArrayList();
        // Runs the same pipeline as updateFilters with configure forced true. flatMap then
        // re-fetches the filters, so FilterAccessLogCallbacks receives that fetched list.
        Observable update = Observable.zip(Observable.just(new ArrayList(items)),
                        ((UserBoImpl) presenter.userBo).observeUser().take(1L),
                        new FilterLimitCallback(1, presenter, true))
                .flatMap(count -> presenter.bo.fetchFilters(presenter.userBo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        ((ObservableSubscribeProxy) BasePresenter.autoDispose(activity).apply(update))
                .subscribe(new FilterAccessLogCallbacks(activity, 1), new FilterLimitCallback(1, presenter, true));
    }
}
