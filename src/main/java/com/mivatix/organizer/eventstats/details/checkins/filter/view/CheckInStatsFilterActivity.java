/*
 * Screen that lists check-in filters, lets the user search them, and offers select-all and
 * select-none actions. It builds its presenter from the filters passed in the launching intent.
 * Its public methods show progress, the list, the selected count and errors; the presenter calls
 * showProgress directly and hands this activity to its result consumers. Opening the search
 * shrinks the header's top padding and closing it restores it, with HeaderPaddingClickListener and
 * HeaderPaddingAnimatorListener sharing the expandedPadding and collapsedPadding fields. Search
 * text changes are debounced and then forwarded to CheckInStatsFilterConsumer.
 */
package com.mivatix.organizer.eventstats.details.checkins.filter.view;

import app.callbacks.CheckInStatsFilterConsumer;
import app.callbacks.FilterPresenterErrorConsumer;

import android.animation.ValueAnimator;
import android.app.SearchManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.h6ah4i.android.widget.advrecyclerview.decoration.SimpleListDividerDecorator;
import com.jakewharton.rxbinding2.InitialValueObservable;
import com.jakewharton.rxbinding2.support.v7.widget.RxSearchView;
import com.mivatix.organizer.R;
import com.mivatix.organizer.core.business.UserBoImpl;
import com.mivatix.organizer.core.dependencies.BusinessDependenciesProvider;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.mivatix.organizer.core.view.BaseActivity;
import com.mivatix.organizer.eventstats.details.checkins.filter.business.CheckInStatsFilterBo;
import com.mivatix.organizer.eventstats.details.checkins.filter.data.CheckInStatsFilterLocalDaoImpl;
import com.mivatix.organizer.eventstats.details.checkins.filter.presenter.CheckInStatsFilterPresenter;
import com.mivatix.organizer.eventstats.details.checkins.filter.view.adapter.CheckInStatsFiltersAdapter;
import com.mivatix.organizer.eventstats.details.view.guielements.MonitorableCollapsingToolbar;
import com.mivatix.organizer.navigation.Navigation;
import com.uber.autodispose.ObservableSubscribeProxy;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.internal.operators.observable.ObservableDistinctUntilChanged;
import io.reactivex.internal.operators.observable.ObservableObserveOn;
import io.reactivex.internal.operators.observable.ObservableSkip;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class CheckInStatsFilterActivity
        extends BaseActivity<CheckInStatsFilterPresenter, CheckInStatsFilterView>
        implements CheckInStatsFilterView {

    /**
     * These fields are filled by CheckInStatsFilterActivity_ViewBinding when onCreate calls
     * ButterKnife.bind. They are null before that call and after the binding is cleared.
     */
    @BindView(R.id.coordinator) CoordinatorLayout coordinatorLayout;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.eventstats_details_checkins_filter_activity_collapsing_toolbar_layout)
    MonitorableCollapsingToolbar collapsingToolbarLayout;
    @BindView(R.id.eventstats_details_checkins_filter_activity_header) TextView header;
    @BindView(R.id.eventstats_details_checkins_filter_progress) View progress;
    @BindView(R.id.eventstats_details_checkins_filter_search_empty_view) View emptyView;
    @BindView(R.id.eventstats_details_checkins_filter_search_empty_text) TextView emptyStateTextView;
    @BindView(R.id.eventstats_details_checkins_filter_recyclerview) RecyclerView recyclerView;

    /**
     * Created in onCreateOptionsMenu. showFilterList and onOptionsItemSelected both read its
     * query, so they need the menu to have been built first.
     */
    public SearchView searchView;
    /**
     * Replaced with a new instance each time showFilterList receives a non-empty list.
     */
    public CheckInStatsFiltersAdapter adapter;

    /**
     * Holds the header's top padding captured when the search opens, and collapsedPadding holds a
     * quarter of it (48 gives 12). Both stay 0 until the first search click.
     */
    public int expandedPadding;
    public int collapsedPadding;
    public final Navigation navigation;
    /**
     * Size of the filter list from the intent, used as the second count in the header and toast
     * texts. It stays 0 when the extra is missing.
     */
    public int totalCount;

    public CheckInStatsFilterActivity() {
        navigation = Navigation.INSTANCE;
    }

    @Override public final BasePresenter createPresenter() {
        final ArrayList filters =
                getIntent().getParcelableArrayListExtra("com.mivatix.organizer.navigation.keyFilters");
        // Without the filters extra the activity requests finish, but it still returns a presenter
        // built with null filters.
        if(filters == null)
            finish();
        else
            totalCount = filters.size();

        final UserBoImpl userBo = BusinessDependenciesProvider.provideUserBo();
        final CheckInStatsFilterBo filterBo = new CheckInStatsFilterBo(new CheckInStatsFilterLocalDaoImpl());
        return new CheckInStatsFilterPresenter(
                userBo,
                filterBo,
                filters
        );
    }

    public final void showGenericError() {
        showSnackbar(R.string.generic_error_with_try_again, coordinatorLayout);
    }

    public final void showProgress() { progress.setVisibility(View.VISIBLE); }

    public final void hideProgress() { progress.setVisibility(View.GONE); }

    public final void showSelectedCount(final int selecteds) {
        // The selected count and totalCount fill the resource's format arguments in that order,
        // for example 3 and 10.
        final String header = getString(
                R.string.eventstats_checkin_details_filters_header,
                selecteds,
                totalCount
        );
        // The toast check below treats a top padding smaller than expandedPadding as the header
        // shrunk by an open search. Because expandedPadding is 0 until the first search click,
        // only notifyEnabled decides before that. Example: with expandedPadding 48 and padding 12,
        // the toast is shown.
        this.header.setText(header);

        // The header text may not be fully visible, so the count is also shown as a toast
        if(this.header.getPaddingTop() < expandedPadding || !collapsingToolbarLayout.notifyEnabled)
            Toast.makeText(this,
                    getString(R.string.eventstats_checkin_details_filters_toast, selecteds,totalCount),
                    Toast.LENGTH_SHORT).show();
    }

    public final void showFilterList(List filters) {
        // An empty list hides the RecyclerView and shows the empty view, with the current search
        // text put into the message. This reads searchView, so it needs the options menu to exist.
        if(filters.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            emptyStateTextView.setText(getString(R.string.no_result_found_participant, searchView.getQuery()));
            emptyView.setVisibility(View.VISIBLE);
        }
        else {
            emptyView.setVisibility(View.GONE);
            emptyStateTextView.setText("");
            // A fresh adapter is built for every non-empty result, with the presenter cast to the
            // adapter's item listener. The empty-state text is cleared beforehand.
            adapter = new CheckInStatsFiltersAdapter(filters,
                    (CheckInStatsFiltersAdapter.Listener) presenter, this);
            recyclerView.setAdapter(adapter);
            recyclerView.setVisibility(View.VISIBLE);
        }

    }

    @Override public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.checkin_stats_filters, menu);

        final MenuItem item = menu.findItem(R.id.action_search);
        item.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override public final boolean onMenuItemActionExpand(MenuItem item) {
                // Returning true lets the search action view expand.
                return true;
            }

            @Override public final boolean onMenuItemActionCollapse(MenuItem item) {
                // Restore the header padding that was shrunk when the search opened
                final ValueAnimator animator = ValueAnimator.ofInt(collapsedPadding, expandedPadding);
                // Each animated value becomes the header's top padding. The start and end points
                // are the values HeaderPaddingClickListener stored when the search opened, so this
                // runs the shrink in reverse over 330 ms.
                animator.addUpdateListener(new HeaderPaddingAnimatorListener(CheckInStatsFilterActivity.this, 1));
                animator.setDuration(330L);
                animator.start();

                return true;
            }

        });

        // The action view is cast to the androidx SearchView, and the searchable configuration is
        // looked up for this activity's component.
        searchView = (SearchView) item.getActionView();
        SearchManager searchManager = (SearchManager) getSystemService(SEARCH_SERVICE);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setQueryHint(getString(R.string.hint_search_tickets));

        // Clicking the search icon records and shrinks the header padding that the collapse
        // listener above later restores.
        searchView.setOnSearchClickListener(new HeaderPaddingClickListener(this));

        final CheckInStatsFilterPresenter filterPresenter = (CheckInStatsFilterPresenter) presenter;
        final InitialValueObservable queryChanges = RxSearchView.queryTextChanges(searchView);
        // Drops the value RxBinding emits right after subscription, so only edits by the user
        // start a search.
        final Observable skip = queryChanges.skipInitialValue();
        // Identical consecutive texts are dropped, and a text must stay unchanged for 370 ms
        // before it passes. debounce emits on RxJava's computation scheduler by default, which is
        // why the result switches back to the main thread.
        final ObservableObserveOn on = (ObservableObserveOn) skip.distinctUntilChanged()
                .debounce(370L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread());
        ((ObservableSubscribeProxy) BasePresenter.bindToLifecycle(this).apply(on))
                .subscribe(new CheckInStatsFilterConsumer(filterPresenter, this, 1),
                        new FilterPresenterErrorConsumer(filterPresenter, 1));

        SearchView.SearchAutoComplete searchAutoComplete =
                (SearchView.SearchAutoComplete) searchView.findViewById(R.id.search_src_text);
        searchAutoComplete.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);

        return super.onCreateOptionsMenu(menu);
    }

    public final void showNoFiltersMessage() {
        showSnackbar(R.string.eventstats_checkin_details_filter_none, coordinatorLayout);
    }

    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eventstats_details_checkins_filter_activity);
        // Binding must come after setContentView and before the toolbar and RecyclerView calls
        // below, which use the bound fields.
        ButterKnife.bind(CheckInStatsFilterActivity.this);

        final String name = getString(R.string.screen_name_filters_for_details_of_check_in);
        setSupportActionBar(toolbar);
        ActionBar bar = getSupportActionBar();
        bar.setDisplayHomeAsUpEnabled(true);
        bar.setDisplayShowTitleEnabled(true);
        bar.setTitle(name);
        Drawable div = ContextCompat.getDrawable(this, R.drawable.list_divider);
        recyclerView.addItemDecoration(new SimpleListDividerDecorator(div, false));
        recyclerView.setHasFixedSize(true);
    }

    @Override public final String getScreenName() {
        return getString(R.string.screen_name_filters_for_details_of_check_in);
    }

    @Override public final void onReady() {
        // Ready and detached events are both passed to the Navigation instance taken in the
        // constructor.
        navigation.handleReady(this);
    }

    @Override public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.checkin_stats_filter_select_all:
                ((CheckInStatsFilterPresenter) presenter)
                        .selectFilters(true, searchView.getQuery(), CheckInStatsFilterActivity.this);

                return true;
            case R.id.checkin_stats_filter_select_none:
                ((CheckInStatsFilterPresenter) presenter)
                        .selectFilters(false, searchView.getQuery(), CheckInStatsFilterActivity.this);

                return true;
            default: return super.onOptionsItemSelected(item);
        }

    }

    @Override public final void finish() {
        super.finish();
        // The slide-out transition is applied after every finish, including the one requested in
        // createPresenter.
        overridePendingTransition(R.anim.slide_back_to_the_right, R.anim.exit_to_right);
    }

    @Override public final void onDetached() {
        navigation.handleDetached(this);
    }

}
