/*
 * Shows check-in details for one event: a collapsing toolbar titled with the event name, a
 * last-updated label, counts with a percentage and progress bar, a list of check-ins with a bottom
 * bar, and menu entries that open the filter screen. onCreate copies the event name, timestamp,
 * totals and ticket types from the launch intent into the views and into the
 * CheckInsDetailsPresenter, and showCounts and showCheckIns render the data. showCheckIns also
 * sets touchBlocked, which dispatchTouchEvent uses to cancel drags below the toolbar when the list
 * is empty or holds a single entry.
 */
package com.mivatix.organizer.eventstats.details.checkins.view;

import app.callbacks.ResultMapper;
import app.callbacks.SwitchCallback;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.mivatix.organizer.R;
import com.mivatix.organizer.core.business.UserBoImpl;
import com.mivatix.organizer.core.dependencies.BusinessDependenciesProvider;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.mivatix.organizer.core.view.BaseActivity;
import com.mivatix.organizer.eventstats.details.checkins.business.CheckInsDetailsBoImpl;
import com.mivatix.organizer.eventstats.details.checkins.filter.data.CheckInStatsFilterLocalDaoImpl;
import com.mivatix.organizer.eventstats.details.checkins.filter.view.CheckInStatsFilterActivity;
import com.mivatix.organizer.eventstats.details.checkins.presenter.CheckInsDetailsPresenter;
import com.mivatix.organizer.eventstats.details.checkins.view.adapter.CheckInsDetailsRecyclerViewAdapter;
import com.mivatix.organizer.eventstats.presenter.EventStatsPresenter;
import com.mivatix.organizer.navigation.Navigation;
import com.mivatix.organizer.toolkit.ui.DividerItemDecorator;
import com.mivatix.organizer.toolkit.ui.UiTools;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.SingleSubscribeProxy;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.internal.operators.observable.ObservableObserveOn;
import io.reactivex.internal.operators.observable.ObservableToListSingle;
import io.reactivex.internal.operators.single.SingleMap;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public final class CheckInsDetailsActivity extends BaseActivity<CheckInsDetailsPresenter, CheckInsDetailsView> implements CheckInsDetailsView {

    // UI
    @BindView(R.id.eventstats_details_checkins_activity_recycler_view_header) ViewGroup recyclerViewHeader;
    /**
     * Several of these bound views are null-checked before use, while showCheckIns uses its views
     * directly and so expects all of them in the layout.
     */
    @BindView(R.id.eventstats_details_checkins_activity_recycler_view) RecyclerView recyclerView;
    @BindView(R.id.eventstats_details_checkins_activity_chart) ProgressBar progressBar;
    @BindView(R.id.eventstats_details_checkins_activity_bottom_bar) ViewGroup bottomBar;
    @BindView(R.id.eventstats_details_checkins_activity_collapsing_toolbar_layout) CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.eventstats_details_checkins_activity_toolbar) Toolbar toolbar;
    @BindView(R.id.eventstats_details_checkins_activity_app_bar_layout) AppBarLayout appBarLayout;
    @BindView(R.id.eventstats_details_checkins_activity_empty_filtered_view) ViewGroup emptyFilteredView;

    @BindView(R.id.eventstats_details_checkins_activity_updated_when) TextView updatedWhen;
    @BindView(R.id.eventstats_details_checkins_activity_quantity) TextView quantity;
    @BindView(R.id.eventstats_details_checkins_activity_percentage) TextView percentage;

    @BindView(R.id.eventstats_details_checkins_activity_bottom_bar_total) TextView bottomBarTotalCheckedInText;
    @BindView(R.id.eventstats_details_checkins_activity_bottom_bar_remaining) TextView bottomBarRemainingText;

    // DATA
    public boolean touchBlocked;
    /**
     * Created in onCreate and shared with LockedBottomBarBehavior, so both work with the same
     * scroll state.
     */
    public LinearLayoutManager layoutManager;
    /**
     * Chooses which of the two filter menu items is visible and is passed to the filter screen as
     * the "being filtered" extra.
     */
    public boolean isFiltering;
    public final Navigation navigation;

    public CheckInsDetailsActivity() {
        super();

        navigation = Navigation.INSTANCE;
    }

    @Override
    public final void onReady() {
        Navigation.navigateOnReady(this);
    }

    @Override
    public final String getScreenName() {
        return getString(R.string.screen_name_details_of_check_in);
    }

    @Override
    public final BasePresenter createPresenter() {
        // Builds the presenter's dependencies: a local filter DAO feeds CheckInsDetailsBoImpl,
        // which goes to the presenter together with the user business object.
        final UserBoImpl userBo = BusinessDependenciesProvider.createUserBo();
        final CheckInStatsFilterLocalDaoImpl filterLocalDao = new CheckInStatsFilterLocalDaoImpl();
        final CheckInsDetailsBoImpl business = new CheckInsDetailsBoImpl(filterLocalDao);

        return new CheckInsDetailsPresenter(userBo, business);
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        // Window features have to be requested before any content is set, so these calls come
        // before setContentView.
        requestWindowFeature(Window.FEATURE_ACTIVITY_TRANSITIONS);
        requestWindowFeature(Window.FEATURE_CONTENT_TRANSITIONS);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.eventstats_details_checkins_activity);
        // Binding must follow setContentView so that the @BindView fields resolve against the
        // inflated layout.
        ButterKnife.bind(this);

        final Intent navigationData = getIntent();
        // Without an intent only the user data is bound; the toolbar, title, label and presenter
        // totals are not set up at all.
        if (navigationData == null)
            presenter.bindUserData(this);
        else {
            setSupportActionBar(toolbar);

            final ActionBar actionBar = getSupportActionBar();
            // getSupportActionBar is non-null here because the toolbar was just installed as the
            // action bar.
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_blue_24dp);

            // The same name titles both the action bar and the collapsing toolbar, so it shows
            // whether the bar is collapsed or expanded.
            final String eventName = navigationData.getStringExtra("com.mivatix.organizer.navigation.ketEventName");

            actionBar.setTitle(eventName);
            collapsingToolbar.setTitle(eventName);

            // Static data
            final CheckInsDetailsPresenter detailsPresenter = (CheckInsDetailsPresenter) presenter;
            final Context context = getApplicationContext();
            if (context != null) {
                // -1 marks a missing timestamp; the label is filled only for values of 0 or more,
                // using the first two strings returned by formatDateAndTime as the two
                // placeholders of the string resource.
                final long lastUpdatedWhen = navigationData.getLongExtra("com.mivatix.organizer.navigation.keyLastUpdatedWhen", -1L);
                if (lastUpdatedWhen >= 0L) {
                    final String[] fmtResultArr = EventStatsPresenter.formatDateAndTime(lastUpdatedWhen);
                    final String fmtString = context.getString(R.string.event_stats_fragment_panel_last_updated_when, fmtResultArr[0], fmtResultArr[1]);
                    if (updatedWhen != null)
                        updatedWhen.setText(fmtString);
                }

                // Missing extras leave -1 in both totals, and ticketTypeModels may be null, which
                // makes updateUi only log a warning and makes the filter menu do nothing.
                detailsPresenter.totalSalesQuantity = navigationData.getIntExtra("com.mivatix.organizer.navigation.keyTotalSalesQuantity", -1);
                detailsPresenter.totalCheckins = navigationData.getIntExtra("com.mivatix.organizer.navigation.keyTotalCheckins", -1);
                detailsPresenter.ticketTypeModels = navigationData.getParcelableArrayListExtra("com.mivatix.organizer.navigation.keyTicketTypeModels");
            }
        }

        if (recyclerView != null) {
            // Recycler View
            layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);

            // Divider item decorator
            final DividerItemDecorator cardViewDivider = new DividerItemDecorator(ContextCompat.getDrawable(this, R.drawable.list_divider));
            recyclerView.addItemDecoration(cardViewDivider);
            // LockedBottomBarBehavior receives this activity, the layout manager and the bottom
            // bar, and reacts to list scrolling.
            recyclerView.addOnScrollListener(new LockedBottomBarBehavior(this, layoutManager, bottomBar));

        }
    }

    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        final MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.checkin_stats_details, menu);

        // Exactly one of the two filter items is visible, chosen by isFiltering; both lead to the
        // same handling in onOptionsItemSelected.
        if (isFiltering) {
            menu.findItem(R.id.menu_eventstats_checkin_details_click_to_filter).setVisible(false);
            menu.findItem(R.id.menu_eventstats_checkin_details_filtering_enabled).setVisible(true);
        } else {
            menu.findItem(R.id.menu_eventstats_checkin_details_click_to_filter).setVisible(true);
            menu.findItem(R.id.menu_eventstats_checkin_details_filtering_enabled).setVisible(false);
        }

        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_eventstats_checkin_details_click_to_filter:
            case R.id.menu_eventstats_checkin_details_filtering_enabled: {
                final CheckInsDetailsPresenter presenter = (CheckInsDetailsPresenter) this.presenter;

                // Filters are built from the ticket types the first time they are requested
                if (presenter.filters.isEmpty()) {
                    final ArrayList ticketTypeModels = presenter.ticketTypeModels;
                    // With no ticket types the tap does nothing, since the build is skipped and
                    // the break below also skips openFilters.
                    if (ticketTypeModels != null) {
                        // Each ticket type is emitted on the computation scheduler and observed on
                        // the main thread, mapped one by one with ResultMapper(21), collected into
                        // a list, and that list is mapped with ResultMapper(22) before
                        // SwitchCallback receives it; the subscription ends with this activity's
                        // lifecycle.
                        final ObservableObserveOn on = (ObservableObserveOn) Observable.fromIterable(ticketTypeModels).subscribeOn(Schedulers.computation())
                                .observeOn(AndroidSchedulers.mainThread());
                        final ObservableToListSingle single = (ObservableToListSingle) new ObservableMap<>(on, new ResultMapper(21)).toList();
                        final SingleMap map = new SingleMap<>(single, new ResultMapper(22));
                        ((SingleSubscribeProxy) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)).apply(map))
                                .subscribe(new SwitchCallback(this, 20));
                    }
                    // openFilters is not called on this path; the built result goes only to the
                    // SwitchCallback.
                    break;
                }
                openFilters(presenter.filters);
                break;
            }
            default: break;
        }

        // The superclass result is returned for every item, including the filter items handled
        // above.
        return super.onOptionsItemSelected(item);
    }

    public final void openFilters(final ArrayList availableFilters) {
        final boolean filtering = isFiltering;
        final Intent intent = new Intent(this, CheckInStatsFilterActivity.class);
        // The filter screen gets the current filtering flag and the filter list under the
        // navigation keys it reads.
        intent.putExtra("com.mivatix.organizer.navigation.keyIsBeingFiltered", filtering);
        intent.putParcelableArrayListExtra("com.mivatix.organizer.navigation.keyFilters", availableFilters);
        Navigation.startWithTrail(intent, this);
        // Called right after the start so the slide animations apply to this transition.
        overridePendingTransition(R.anim.slide_into_left, R.anim.exit_to_left);
    }

    public final void showCounts(final int totalCheckins, final int totalSalesQuantity) {
        // If any of the five views is absent, nothing is updated, so the screen never shows a
        // partial set of counts.
        if (this.progressBar == null || this.quantity == null || this.percentage == null || this.bottomBarTotalCheckedInText == null || this.bottomBarRemainingText == null)
            return;

        final String formattedCounts = String.valueOf(totalCheckins);
        this.quantity.setText(formattedCounts);
        bottomBarTotalCheckedInText.setText(formattedCounts);
        // Remaining is sales minus check-ins: 45 check-ins of 120 sold shows "45" in both count
        // fields, "75" remaining and "38%", since 37.5 rounds up.
        bottomBarRemainingText.setText(String.valueOf(totalSalesQuantity - totalCheckins));
        this.percentage.setText(CheckInsDetailsPresenter.formatPercentage(totalCheckins, totalSalesQuantity));
        UiTools.updateProgressBar(this.progressBar, totalCheckins, totalSalesQuantity);
    }

    public final void showCheckIns(final List checkIns, final ArrayList ticketTypeModels) {
        // Cleared first so that the flag stays set only for the empty or single-entry cases below.
        touchBlocked = false;

        // Expands the app bar without animation so each new result starts with the header fully
        // open.
        appBarLayout.setExpanded(true, false);

        // An empty result hides the list, its header and the bottom bar and shows the empty-filter
        // view instead.
        if (checkIns.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            recyclerViewHeader.setVisibility(View.INVISIBLE);
            emptyFilteredView.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.GONE);
            touchBlocked = true;
        } else {
            // The bottom bar appears only with more than one entry; a single entry hides it and
            // blocks drags like the empty case.
            if (checkIns.size() > 1)
                bottomBar.setVisibility(View.VISIBLE);
            else {
                bottomBar.setVisibility(View.GONE);
                touchBlocked = true;
            }
            emptyFilteredView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            recyclerViewHeader.setVisibility(View.VISIBLE);

            // A new adapter is set on every call, so the list always reflects exactly the entries
            // passed in.
            recyclerView.setAdapter(new CheckInsDetailsRecyclerViewAdapter(checkIns, ticketTypeModels));
            // BottomBarVisibilityChecker runs 15 milliseconds later, after the new adapter has
            // been posted for layout.
            recyclerView.postDelayed(new BottomBarVisibilityChecker(this), 15);
        }
    }

    @Override
    public final boolean dispatchTouchEvent(final MotionEvent ev) {
        //noinspection StatementWithEmptyBody
        if (toolbar == null);
        else {
            // The toolbar's on-screen bounds are computed on every event because it can move as
            // the collapsing layout scrolls.
            final Rect toolbarRect = new Rect();
            toolbar.getGlobalVisibleRect(toolbarRect);

            final boolean isScrollBeingRequested = ev.getAction() == MotionEvent.ACTION_MOVE;
            final float eventLocationOnScreen = ev.getY();

            // Only drag moves below the toolbar's bottom edge are affected, and only while
            // touchBlocked is set; taps and touches on the toolbar pass through unchanged.
            final boolean shouldContinue = eventLocationOnScreen > (float) toolbarRect.bottom &&
                    isScrollBeingRequested && touchBlocked;

            // The event is turned into a cancel rather than dropped, so it still reaches the view
            // hierarchy and ends the gesture there.
            if (shouldContinue) ev.setAction(MotionEvent.ACTION_CANCEL);
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public final void onDetached() {
        // Detaching is handled entirely by Navigation.navigateOnDetached, just as onReady is
        // handled by Navigation.navigateOnReady.
        Navigation.navigateOnDetached(this);
    }
}
