/*
 * Discount list screen. It shows a progress bar, the discount list or an empty view, and the
 * presenter's results arrive through `showDiscounts` and `showEmpty`. `onCreate` binds the
 * layout's views, sets up the list and listeners, and starts in the loading state. The search menu
 * is inflated only while `presenter.loadingSubject` is true. Its query changes are sampled,
 * stripped of their first emission and delivered on the main thread for the activity's lifetime.
 * Navigation decides where the screen goes when the presenter reports ready or detached.
 */
package com.mivatix.organizer.discountcode.discounts.view;

import app.callbacks.DiscountListCallbacks;
import app.callbacks.DiscountListClickListener;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.h6ah4i.android.widget.advrecyclerview.decoration.SimpleListDividerDecorator;
import com.jakewharton.rxbinding2.support.v7.widget.RxSearchView;
import com.mivatix.organizer.R;
import com.mivatix.organizer.core.dependencies.BusinessDependenciesProvider;
import com.mivatix.organizer.core.dependencies.CoreDependenciesProvider;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.mivatix.organizer.core.view.BaseActivity;
import com.mivatix.organizer.discountcode.discounts.presenter.DiscountListPresenter;
import com.mivatix.organizer.discountcode.discounts.view.adapter.DiscountListAdapter;
import com.mivatix.organizer.navigation.Navigation;
import com.mivatix.organizer.toolkit.log.LogsImpl;
import com.uber.autodispose.ObservableSubscribeProxy;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.internal.operators.observable.ObservableObserveOn;
import io.reactivex.internal.operators.observable.ObservableSampleTimed;
import io.reactivex.internal.operators.observable.ObservableSkip;
import io.reactivex.subjects.BehaviorSubject;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class DiscountListActivity extends BaseActivity<DiscountListPresenter, DiscountListView>
        implements DiscountListView, LifecycleOwner {

    /**
     * Passed as the selector to the retry button's click listener.
     */
    public static final int DEFAULT_INDEX = 0;

    @BindView(R.id.discount_list_empty_view_image)
    ImageView imageEmptyView;

    @BindView(R.id.discount_list_empty_view_text)
    TextView textEmptyView;

    @BindView(R.id.discount_list_swipe_layout)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.discount_list_progress)
    ProgressBar progressBar;

    @BindView(R.id.discount_list_recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.discount_list_empty_view)
    ViewGroup emptyView;

    @BindView(R.id.discount_list_empty_view_retry)
    Button retry;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.discount_list_create)
    FloatingActionButton createDiscount;

    /**
     * Written to only when the search view is missing from the inflated menu.
     */
    public final LogsImpl logger = CoreDependenciesProvider.createLogs(DiscountListActivity.class);

    /**
     * Dismissed in `onPause` whenever it holds a dialog.
     */
    public Optional<MaterialDialog> progressDialog = Optional.EMPTY;

    public final Navigation navigation = Navigation.INSTANCE;

    public SearchView searchView;

    /**
     * Null until the first `showDiscounts`, which replaces it on every call.
     */
    public DiscountListAdapter adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.discount_list_activity);
        // Must follow `setContentView`, since the bindings look up views in the inflated layout;
        // every `@BindView` field is null before this.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SimpleListDividerDecorator(ContextCompat.getDrawable(this,
                R.drawable.list_divider), false));

        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.dark_sky_blue));
        // Each listener gets a selector so a single callback class can route retry, refresh and
        // create differently.
        retry.setOnClickListener(new DiscountListClickListener(this, DEFAULT_INDEX));
        refreshLayout.setOnRefreshListener(new DiscountListCallbacks(this, 2));
        createDiscount.setOnClickListener(new DiscountListClickListener(this, 1));
        // The list stays hidden behind the progress bar until the presenter calls `showDiscounts`
        // or `showEmpty`.
        showLoading();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        BehaviorSubject<Boolean> loadingSubject = presenter.loadingSubject;

        // Reads the presenter's current loading value, which starts false, so an early menu pass
        // inflates nothing.
        if (loadingSubject.getValue()) {
            getMenuInflater().inflate(R.menu.myevents, menu);
            // Marking the menu as created stops `showDiscounts` from invalidating it again.
            presenter.menuCreated = true;
            MenuItem menuItem = menu.findItem(R.id.myevents_search);
            searchView = (SearchView) menuItem.getActionView();
            // `search_src_text` is the text field inside AppCompat's `SearchView`; it is restyled
            // to 15sp with a custom hint color.
            EditText searchAutoComplete =
                    (EditText) searchView.findViewById(R.id.search_src_text);
            searchAutoComplete.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
            searchAutoComplete.setHintTextColor(ContextCompat.getColor(this, R.color.pinkish_grey));
            searchView.setQueryHint(getString(R.string.discount_code_hint));
            if (searchView != null) {
                // Sampling emits at most the latest query per 600 ms window. Example: typing "a",
                // "ab" and "abc" within one window delivers only "abc".
                Observable sampledQueries = RxSearchView.queryTextChanges(searchView)
                        .sample(600L, TimeUnit.MILLISECONDS);
                // `skip(1)` drops the first sampled value, which normally carries the text that
                // `queryTextChanges` emits on subscribe rather than a user edit.
                Observable queryChanges = sampledQueries.skip(1)
                        .observeOn(AndroidSchedulers.mainThread());
                ((ObservableSubscribeProxy) presenter.bindToLifecycle(this).apply(queryChanges))
                        .subscribe(new DiscountListCallbacks(this, 0),
                                new DiscountListCallbacks(this, 1));
            } else {
                // Records which method and what was missing before logging.
                logger.setMethod("onCreateOptionsMenu");
                logger.addData("searchView", "null");
                logger.log(5);
            }
        }

        // The result of the base call decides whether the menu is shown.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final BasePresenter createPresenter() {
        return new DiscountListPresenter(BusinessDependenciesProvider.createUserBo(),
                BusinessDependenciesProvider.createDiscountBo());
    }

    @Override
    public final String getScreenName() {
        return getString(R.string.screen_name_discount_list);
    }

    @Override
    public final void onReady() {
        navigation.navigateOnReady(this);
    }

    @Override
    public final void onDetached() {
        navigation.navigateOnDetached(this);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // A visible dialog is closed when the screen pauses, and the list is redrawn if an adapter
        // exists.
        if (progressDialog.isPresent()) {
            progressDialog.get().dismiss();
            DiscountListAdapter adapter = this.adapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * `dropdown` shows or hides the retry button and `addVisibility` the create button. The menu
     * is invalidated only when it exists and creation is hidden, so `onCreateOptionsMenu` runs
     * again.
     */
    public final void showEmpty(String message, int imageResourceId, boolean dropdown, boolean addVisibility) {
        hideProgress();
        refreshLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        textEmptyView.setText(message);
        imageEmptyView.setImageResource(imageResourceId);
        retry.setVisibility(dropdown ? View.VISIBLE : View.GONE);
        refreshLayout.setRefreshing(false);
        createDiscount.setVisibility(addVisibility ? View.VISIBLE : View.GONE);
        if (presenter.menuCreated && !addVisibility) {
            invalidateOptionsMenu();
        }
    }

    /**
     * A new adapter is built from `discount` on each call. While `menuCreated` is false, every
     * call invalidates the menu, so the search menu is retried once loading is true.
     */
    public final void showDiscounts(List discount) {
        hideEmptyView();
        hideProgress();

        refreshLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
        adapter = new DiscountListAdapter(discount, this);
        recyclerView.setAdapter(adapter);
        refreshLayout.setRefreshing(false);
        createDiscount.setVisibility(View.VISIBLE);
        if (!presenter.menuCreated) {
            invalidateOptionsMenu();
        }
    }

    /**
     * Hides the swipe container and the empty view; the recycler view keeps whatever visibility it
     * had.
     */
    public final void showLoading() {
        refreshLayout.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    public final void hideEmptyView() {
        emptyView.setVisibility(View.GONE);
    }

    public final void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Ends the pull-to-refresh spinner without changing which view is visible.
     */
    public final void stopRefreshing() {
        refreshLayout.setRefreshing(false);
    }
}
