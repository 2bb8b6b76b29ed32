/*
 * Shows one tab of a participant list. A loader queries participants for the fragment's query type
 * and the host's current search text. A non-null result is processed off the main thread and
 * passed to a ParticipantsCallbacks subscriber, and showLoadedParticipants renders a finished list
 * into a swipeable fast-scroll RecyclerView, or an empty state, and then sends analytics. The
 * isEmptyState and isLoading flags are shared by the view methods and the local broadcast
 * receiver: they decide when the placeholder appears and when reloads or row updates are skipped.
 * The host activity must implement Callback, and it is also cast to ParticipantsListActivity for
 * the search query, tabs and snackbar.
 */
package com.mivatix.organizer.participantslist.view;

import app.callbacks.MultiTaskCallable;
import app.callbacks.ParticipantsCallbacks;
import app.callbacks.TouchHandler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.h6ah4i.android.widget.advrecyclerview.animator.SwipeDismissItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.decoration.SimpleListDividerDecorator;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.RecyclerViewSwipeManager;
import com.h6ah4i.android.widget.advrecyclerview.touchguard.RecyclerViewTouchActionGuardManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;
import com.mivatix.organizer.R;
import com.mivatix.organizer.core.data.database.PerEventDbConstants;
import com.mivatix.organizer.core.dependencies.CoreDependenciesProvider;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.mivatix.organizer.core.view.BaseFragment;
import com.mivatix.organizer.eventstats.data.EventStatsModel;
import com.mivatix.organizer.myevents.data.EventAccessType;
import com.mivatix.organizer.participantslist.adapters.ParticipantsListAdapter;
import com.mivatix.organizer.participantslist.busines.ParticipantsLoader;
import com.mivatix.organizer.participantslist.data.ParticipantModel;
import com.mivatix.organizer.participantslist.data.ParticipantsListDataProvider;
import com.mivatix.organizer.toolkit.eventtracking.AppEventTracker;
import com.mivatix.organizer.toolkit.eventtracking.Event;
import com.mivatix.organizer.toolkit.log.Logs;
import com.mivatix.organizer.toolkit.log.LogsImpl;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.observable.ObservableDefer;
import io.reactivex.internal.operators.observable.ObservableObserveOn;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * UI for Participant List
 */
public final class ParticipantsListFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<ArrayList<ParticipantModel>> {

    /**
     * Host activity, set in onAttach and set to null in onDetach; several methods cast it to
     * ParticipantsListActivity to read the search query or the tab layout.
     */
    public Callback callback;

    /**
     * Used as the message code for the refresh handler: onResume sends it and onPause removes it.
     * The value is 0.
     */
    public static final int INITIAL_COUNT = 0;
    /**
     * Delay before the first refresh message: 30 seconds converted to 30000 ms.
     */
    public static final long REFRESH_INTERVAL_MS = TimeUnit.SECONDS.toMillis(30);

    public AppEventTracker eventTracker;
    /**
     * Read from the arguments in onCreate. It selects the loader query, the empty-state text, the
     * analytics tab label and the reload rule for row updates.
     */
    public PerEventDbConstants.ParticipantsQueryType queryType;
    /**
     * A new handler is created on every onResume, so each resume posts its own delayed message.
     */
    public Handler refreshHandler;

    @BindView(R.id.participants_list_fragment_recyclerview_participants)
    FastScrollRecyclerView recyclerView;
    /**
     * The swipe manager's wrapper around adapter, and the adapter the RecyclerView actually holds;
     * it is released through WrapperAdapterUtils.releaseAll in onDestroyView.
     */
    public RecyclerView.Adapter wrappedAdapter;
    /**
     * Created in onViewCreated and attached to the RecyclerView only when the first non-empty load
     * builds the adapter.
     */
    public RecyclerViewTouchActionGuardManager touchGuardManager;
    /**
     * Created in onViewCreated; it wraps the adapter and attaches swipe handling to the list when
     * the adapter is first built.
     */
    public RecyclerViewSwipeManager swipeManager;
    @BindView(R.id.participants_list_no_search_image)
    ImageView participantsListNoSearchImage;
    @BindView(R.id.participants_list_no_text)
    TextView participantsListNoText;
    @BindView(R.id.participants_list_no_search_linerlayout_content)
    LinearLayout participantsListNoSearchLinerlayoutContent;
    /**
     * Placeholder layout shown while a load runs and nothing has been shown yet; see
     * setPlaceholderVisible.
     */
    @BindView(R.id.participant_list_place_holder)
    LinearLayout participant_list_place_holder;
    @BindView(R.id.participants_list_fragment_swiperefreshlayout)
    SwipeRefreshLayout participantsListFragmentSwiperefreshlayout;
    /**
     * Built by the first non-empty load. Later loads reuse it and refill its data provider. It is
     * set to null in onDestroyView, so a recreated view builds a fresh one.
     */
    public ParticipantsListAdapter adapter;
    /**
     * Vertical layout manager that logs IndexOutOfBoundsException from layout passes instead of
     * letting it propagate.
     */
    public WrapContentLinearLayoutManager layoutManager;
    public Unbinder unbinder;
    /**
     * Set in onCreateLoader and used as the start time for the elapsed seconds sent with the
     * analytics event.
     */
    public long loadStartTime;
    /**
     * True until a non-empty load is shown, and set back to true by search and reload broadcasts.
     * Only while it is true does setPlaceholderVisible(true) replace the list with the
     * placeholder.
     */
    public boolean isEmptyState = true;
    /**
     * Set to true in onCreateLoader and to false at the end of showLoadedParticipants and in
     * onPause. While it is true, the receiver skips reloads (except search), row updates and full
     * notifies.
     */
    public boolean isLoading = false;
    /**
     * Created lazily by getLogger and shared by every log call in this class.
     */
    public LogsImpl logger;
    /**
     * Created once in onCreate, registered in onResume and unregistered in onPause.
     */
    public LocalBroadcastListParticipants receiver;
    /**
     * Replaced in onCreate only when the access-type argument is present and not null; it is
     * passed to the adapter.
     */
    public Optional<EventAccessType> accessType = Optional.EMPTY;
    /**
     * Filled from the parcelable argument in onCreate and passed to the adapter.
     */
    public Optional<EventStatsModel> eventStats = Optional.EMPTY;

    public ParticipantsListFragment() {
        // Required empty public constructor
    }

    /**
     * Builds the fragment with arguments stored under the same keys that onCreate reads back: the
     * query type as a Serializable, the access type by enum name, and the stats as a Parcelable.
     */
    public static ParticipantsListFragment newInstance(PerEventDbConstants.ParticipantsQueryType participantsQueryType, Optional<EventAccessType> accessType, Optional<EventStatsModel> eventStats) {
        Bundle args = new Bundle();
        args.putSerializable("PARTICIPANTS_QUERY", participantsQueryType);
        args.putString("com.mivatix.organizer.navigation.keyAccessType", accessType.get().name());
        args.putParcelable("EVENT_STATS", eventStats.get());
        ParticipantsListFragment fragment = new ParticipantsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Logs.ForClass getLogger() {
        if (this.logger == null) {
            this.logger = CoreDependenciesProvider.getLogs(ParticipantsListFragment.class);
        }
        return logger;
    }

    /**
     * Destroys loader 1 and then inits it again. Because of this, onCreateLoader runs anew and
     * reads the current search query, whereas initLoader alone would reuse an existing loader. Any
     * Throwable is logged and swallowed.
     */
    public void reloadLoader() {
        try {
            getLoaderManager().destroyLoader(1); // destroy

            getLoaderManager().initLoader(1, getArguments(), this);
        } catch (Throwable throwable) {
            LogsImpl logger = (LogsImpl) getLogger();
            logger.beginCall("destroyAndRestartLoader");
            logger.setThrowable(throwable);
            logger.logCall();
        }
    }

    /**
     * Shows a finished load. A null list counts as zero items. The host is notified before the
     * view check, so it happens even when the view is gone; the refresh spinner is stopped if bound.
     */
    public void showLoadedParticipants(@Nullable List<ParticipantsListDataProvider.ParticipantsListData> participants) {
        int noItems = 0;
        if (participants != null) {
            noItems = participants.size();
        }
        LogsImpl logger = (LogsImpl) getLogger();
        logger.beginCall("onLoadFinished");
        logger.addNamedParameter("nItems", String.valueOf(noItems));
        logger.logWithLevel(Log.INFO);

        ParticipantsListActivity activity = (ParticipantsListActivity) getActivity();
        if (activity != null) {
            activity.notifyParticipantsListFragmentDataload(queryType);
        }

        if (participantsListFragmentSwiperefreshlayout != null) {
            participantsListFragmentSwiperefreshlayout.setRefreshing(false);
        }

        // if the fragment is detached from activity or
        // the activity is quitting, stop process
        if (getView() == null) {
            return;
        }

        // Only a non-empty list takes this path. For example, a 0-item or null result skips to the
        // empty-state branch.
        if (participants != null && noItems > 0) {
            isEmptyState = false;
            setEmptyStateVisible(false);
            // Setup our Adapter
            if (adapter == null) {
                // First non-empty load: builds the data provider and adapter, wraps the adapter,
                // attaches the touch guard and then the swipe manager, and sets the wrapped
                // adapter last.
                ParticipantsListDataProvider dataProvider = new ParticipantsListDataProvider(participants);
                adapter = new ParticipantsListAdapter(getContext(), dataProvider, accessType, queryType, eventStats);
                adapter.fragment = this;
                wrappedAdapter = swipeManager.createWrappedAdapter(adapter);
                // Setup Touch Guard Manager
                touchGuardManager.attachRecyclerView(recyclerView);
                //  Set this in order to attach the swipe gesture.
                swipeManager.attachRecyclerView(recyclerView);
                recyclerView.setAdapter(wrappedAdapter);

                // Lists of 2000 items or more get a transparent track and thumb, auto-hide with no
                // delay, and a TouchHandler touch listener. A list of 1999 items keeps the default
                // fast scroller and only enables the horizontal scroll bar.
                if (noItems >= 2000) {
                    recyclerView.setOnTouchListener(new TouchHandler(0));
                    recyclerView.setTrackColor(Color.TRANSPARENT);
                    recyclerView.setAutoHideEnabled(true);
                    recyclerView.setThumbColor(Color.TRANSPARENT);
                    recyclerView.setAutoHideDelay(0);
                } else {
                    recyclerView.setHorizontalScrollBarEnabled(true);
                }
            } else {
                // The existing adapter is refilled in place: its provider is cleared and notified,
                // all new items are added, and it is notified again. The wrapped adapter and its
                // attachments stay as they are.
                if (adapter.dataProvider != null) {
                    adapter.dataProvider.clear();
                    adapter.notifyDataSetChanged();
                }
                if (adapter.dataProvider != null) {
                    adapter.dataProvider.addAll(participants);
                }
                adapter.notifyDataSetChanged();
            }
        } else {
            // This is the same as adapter == null or an adapter with no rows. If the adapter still
            // holds rows, the list stays as it was.
            if ((adapter != null && adapter.getItemCount() == 0) || adapter == null) {
                setEmptyStateVisible(true);
            }
        }
        // Runs for both empty and non-empty results, so a finished load always hides the
        // placeholder and clears the loading flag.
        setPlaceholderVisible(false);
        isLoading = false;

        //
        // Analytics
        //
        PerEventDbConstants.ParticipantsQueryType queryType = this.queryType;
        // An empty search query sends the list-load event. Otherwise the search-load event is sent
        // with the keyword, plus a Firebase search event. The count is the item number, or a fixed
        // text when the list is null; Firebase receives 0 in that case.
        if (TextUtils.isEmpty(((ParticipantsListActivity) callback).getSearchQuery())) {
            Event event = new Event("Carregou L_P");
            event.putString("Aba participantes", queryType.toString());
            event.putString("Tempo de duração em segundos", BasePresenter.formatElapsedSeconds(loadStartTime, System.currentTimeMillis()));
            event.putString("Número de participantes", participants != null ? Integer.toString(noItems) : "Não definido");
            eventTracker.sendEvent(event);
        } else {
            Event event = new Event("Carregou busca L_P");
            event.putString("Aba participantes", queryType.toString());
            event.putString("Tempo de duração em segundos", BasePresenter.formatElapsedSeconds(loadStartTime, System.currentTimeMillis()));
            event.putString("Número de participantes", participants != null ? Integer.toString(noItems) : "Não definido");
            event.putString("Palavra chave", ((ParticipantsListActivity) callback).getSearchQuery());
            eventTracker.sendEvent(event);

            // Firebase
            eventTracker.sendFirebaseSearchEvent(((ParticipantsListActivity) callback).getSearchQuery(), getString(R.string.screen_name_participants),  participants != null ? noItems : 0);
        }
    }

    /**
     * Does nothing without a view. When shown, the search text takes priority over the query type
     * for the message and image, the list and placeholder are hidden, and pull-to-refresh stays
     * enabled. When hidden, the list is shown and the empty panel is hidden.
     */
    public void setEmptyStateVisible(boolean visible) {
        if (getView() != null) {
            if (visible) {

                // if searching, show no match text
                if (!TextUtils.isEmpty(((ParticipantsListActivity) callback).getSearchQuery())) {
                    participantsListNoText.setText(getString(R.string.no_result_found_participant, ((ParticipantsListActivity) callback).getSearchQuery()));
                    participantsListNoSearchImage.setImageResource(R.drawable.ic_icon_empty_state_search);
                } else {
                    if (getArguments() != null) {
                        // if not from search query, show no participants text
                        participantsListNoSearchImage.setImageResource(R.drawable.ic_afiliados_80dp);
                        if (queryType != null) {
                            // Query types other than these three keep whatever text the view
                            // already had.
                            switch (queryType) {
                                case ALL:
                                    participantsListNoText.setText(getString(R.string.no_checkin_empty_all));
                                    break;
                                case REMAINING:
                                    participantsListNoText.setText(getString(R.string.no_checkin_empty_remainig));
                                    break;
                                case CHECKED_IN:
                                    participantsListNoText.setText(getString(R.string.no_checkin_empty_realized));
                                    break;
                            }
                        }
                    }
                }
                participant_list_place_holder.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                participantsListFragmentSwiperefreshlayout.setEnabled(true);
                participantsListNoSearchLinerlayoutContent.setVisibility(View.VISIBLE);
            } else {
                participant_list_place_holder.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                participantsListNoSearchLinerlayoutContent.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Uses the host's coordinator layout as the snackbar anchor, so the host must be a
     * ParticipantsListActivity.
     */
    public void showNoPermissionSnackbar() {
        ParticipantsListActivity hostActivity = (ParticipantsListActivity) callback;
        hostActivity.showSnackbar(R.string.no_permission_check_out, hostActivity.coordinatorLayout);
    }

    /**
     * Shows the placeholder only when it is requested and isEmptyState is true. For example, a
     * reload after a non-empty load keeps the list visible unless a search or reload broadcast has
     * reset isEmptyState. Any other call shows the list.
     */
    public void setPlaceholderVisible(boolean visible) {
        if (getView() != null) {
            if (visible && isEmptyState) {
                participant_list_place_holder.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                participant_list_place_holder.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() instanceof Callback) {
            callback = ((Callback) getActivity());
        } else {
            throw new ClassCastException("Participant List need to be implemented!!");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        eventTracker = AppEventTracker.getInstance();
        if (receiver == null) {
            receiver = new LocalBroadcastListParticipants();
        }
        if (getArguments() != null) {
            queryType = (PerEventDbConstants.ParticipantsQueryType) getArguments().getSerializable("PARTICIPANTS_QUERY");
        }

        if (getArguments() != null) {
            if (getArguments().containsKey("com.mivatix.organizer.navigation.keyAccessType")) {
                String eventAccessType = getArguments().getString("com.mivatix.organizer.navigation.keyAccessType");
                if (eventAccessType != null) {
                    EventAccessType eventAccessType1 = EventAccessType.forName(eventAccessType);
                    this.accessType = new Optional<>(eventAccessType1);
                }
            }
        }

        if (getArguments() != null) {
            EventStatsModel eventStats = getArguments().getParcelable("EVENT_STATS");
            this.eventStats = Optional.of(eventStats);
        }
    }

    @Override
    public Loader<ArrayList<ParticipantModel>> onCreateLoader(int id, Bundle args) {
        // set loading flag
        isLoading = true;

        // show place holder mode
        setPlaceholderVisible(true);

        loadStartTime = System.currentTimeMillis();
        if (args != null && queryType != null) {
            return new ParticipantsLoader(getContext(), queryType, ((ParticipantsListActivity) callback).getSearchQuery());
        } else {
            return new ParticipantsLoader(getContext(), PerEventDbConstants.ParticipantsQueryType.ALL, ((ParticipantsListActivity) callback).getSearchQuery());
        }
    }

    @Override
    public void onLoadFinished(Loader<ArrayList<ParticipantModel>> loader, ArrayList<ParticipantModel> participants) {
        if (participants == null) {
            showLoadedParticipants(null);
        } else {
            // process the loaded list in the background and deliver it on the main thread until the fragment is destroyed
            Observable observable = new ObservableDefer(new MultiTaskCallable(participants, 8))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))
                    .apply(observable)
                    .subscribe(new ParticipantsCallbacks(this, loader));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.participants_list_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // touch guard manager  (this class is required to suppress scrolling while swipe-dismiss animation is running)
        layoutManager = new WrapContentLinearLayoutManager(getContext());
        touchGuardManager = new RecyclerViewTouchActionGuardManager();
        touchGuardManager.setInterceptVerticalScrollingWhileAnimationRunning(true);
        if (!touchGuardManager.isEnabled()) {
            touchGuardManager.setEnabled(true);
        }
        // swipe manager
        swipeManager = new RecyclerViewSwipeManager();

        if (recyclerView != null) {
            recyclerView.setLayoutManager(layoutManager);
        }

        SwipeDismissItemAnimator animator = new SwipeDismissItemAnimator();
        // Change animations are off, so notifyDataSetChanged refills do not animate rows.
        animator.setSupportsChangeAnimations(false);
        recyclerView.setItemAnimator(animator);

        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.list_divider);
        recyclerView.addItemDecoration(new SimpleListDividerDecorator(drawable, false));
        recyclerView.addOnScrollListener(new ListScrollListener(this));
        recyclerView.setStateChangeListener(new FastScrollListener(this));

        if (participantsListFragmentSwiperefreshlayout != null) {
            participantsListFragmentSwiperefreshlayout.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.default_color_primary), ContextCompat.getColor(getContext(), R.color.tealish));
            // Pull-to-refresh is handled by a ParticipantsCallbacks built with only the fragment,
            // unlike the loader subscriber.
            participantsListFragmentSwiperefreshlayout.setOnRefreshListener(new ParticipantsCallbacks(this));
        }
    }

    @Override
    public void onLoaderReset(Loader<ArrayList<ParticipantModel>> loader) {
        if (recyclerView != null) {
            recyclerView.stopScroll();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshHandler = new RefreshHandler(this, Looper.getMainLooper());
        refreshHandler.sendEmptyMessageDelayed(INITIAL_COUNT, REFRESH_INTERVAL_MS);

        LocalBroadcastManager.getInstance(getContext()).registerReceiver(receiver, new IntentFilter("ACTION_LIST_FRAGMENT"));
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);
        if (refreshHandler != null) {
            refreshHandler.removeMessages(INITIAL_COUNT);
        }

        // Destroy loader reference
        getLoaderManager().destroyLoader(1);
        isLoading = false;

    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        if (swipeManager != null) {
            swipeManager.release();
        }

        if (touchGuardManager != null) {
            touchGuardManager.release();
            touchGuardManager = null;
        }

        if (recyclerView != null) {
            recyclerView.setItemAnimator(null);
            recyclerView.setAdapter(null);
        }

        if (wrappedAdapter != null) {
            WrapperAdapterUtils.releaseAll(wrappedAdapter);
            wrappedAdapter = null;
        }
        adapter = null;

        // Destroy loader reference
        getLoaderManager().destroyLoader(1);

        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }

    /**
     * Catches IndexOutOfBoundsException in both layout callbacks and logs it, so that layout pass
     * ends without the exception reaching the caller.
     */
    public class WrapContentLinearLayoutManager extends LinearLayoutManager {
        public WrapContentLinearLayoutManager(Context context) {
            super(context, VERTICAL, false);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                LogsImpl logger = (LogsImpl) ParticipantsListFragment.this.getLogger();
                logger.beginCall("onLayoutChildren");
                logger.setExtraInfo("IndexOutOfBoundsException in RecyclerView happens");
                logger.logCall();
            }
        }

        @Override
        public void onLayoutCompleted(RecyclerView.State state) {
            try {
                super.onLayoutCompleted(state);
            } catch (IndexOutOfBoundsException e) {
                LogsImpl logger = (LogsImpl) ParticipantsListFragment.this.getLogger();
                logger.beginCall("onLayoutChildren");
                logger.setExtraInfo("IndexOutOfBoundsException in RecyclerView happens");
                logger.logCall();
            }
        }
    }

    /**
     * Tells the user that this access level may check participants in but not out.
     */
    public final void showCheckOutNotAllowedDialog() {
        new com.afollestad.materialdialogs.MaterialDialog.Builder(requireContext())
                .content(R.string.no_permission_check_out)
                .positiveText(android.R.string.ok)
                .show();
    }

    /**
     * Marker interface with no methods, checked in onAttach.
     */
    public interface Callback {
    }

    /**
     * Each extra is handled independently and in order, so one intent may clear data, reload, stop
     * the spinner and update a row all at once.
     */
    public class LocalBroadcastListParticipants extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogsImpl logger = (LogsImpl) ParticipantsListFragment.this.getLogger();
            logger.beginCall("onReceive");
            logger.logWithLevel(Log.INFO);
            // A search always restarts the loader, even during a load, so the new query replaces
            // the running one. Clearing the rows and resetting isEmptyState lets the placeholder
            // show during the new load.
            if (intent.hasExtra("KEY_QUERY")) {
                isEmptyState = true;
                if (adapter != null) {
                    if (adapter.dataProvider != null) {
                        adapter.dataProvider.clear();
                        adapter.notifyDataSetChanged();
                    }
                }
                reloadLoader();
            }

            // A plain reload clears the rows just like a search, but restarts the loader only when
            // no load is running.
            if (intent.hasExtra("KEY_RELOAD")) {
                isEmptyState = true;
                if (adapter != null) {
                    if (adapter.dataProvider != null) {
                        adapter.dataProvider.clear();
                        adapter.notifyDataSetChanged();
                    }
                }
                if (!isLoading) {
                    reloadLoader();
                }
            }

            // A sync error only stops the pull-to-refresh spinner and leaves the list as it is.
            if (intent.hasExtra("KEY_SYNC_ERROR")) {
                if (participantsListFragmentSwiperefreshlayout != null) {
                    participantsListFragmentSwiperefreshlayout.setRefreshing(false);
                }
            }

            // -1 means the position extra is absent. Row updates are ignored during a load, and if
            // the update leaves the adapter with 0 rows, the empty state is shown.
            int adapterPosition = intent.getIntExtra("KEY_POSITION", -1);
            if (adapterPosition != -1 && !isLoading) {
                boolean isPinned = intent.getBooleanExtra("KEY_PINNED", false);
                if (adapter != null) {
                    adapter.updateParticipantState(adapterPosition, isPinned, queryType);
                    if (adapter.getItemCount() == 0) {
                        setEmptyStateVisible(true);
                    }
                }

                // Without a tab layout, the selected tab counts as 0.
                TabLayout tabLayout = ((ParticipantsListActivity) callback).participantsListActivityTabLayout;
                int tabPosition;
                if (tabLayout != null) {
                    tabPosition = tabLayout.getSelectedTabPosition();
                } else {
                    tabPosition = 0;
                }

                PerEventDbConstants.ParticipantsQueryType queryType = ParticipantsListFragment.this.queryType;
                if (queryType != null) {
                    // A REMAINING list reloads unless tab 2 is selected, and a CHECKED_IN list
                    // reloads unless tab 1 is selected; ALL never reloads here. For example, a
                    // CHECKED_IN fragment that gets a row update while tab 0 is selected reloads.
                    switch (queryType) {
                        case REMAINING:
                            if (tabPosition != 2 && !isLoading) {
                                reloadLoader();
                            }
                            break;
                        case CHECKED_IN:
                            if (tabPosition != 1 && !isLoading) {
                                reloadLoader();
                            }
                            break;
                        default:
                            break;
                    }
                }
            }

            // Redraws every row only when no load is running and an adapter exists.
            if (intent.hasExtra("KEY_NOTIFY_ALL_ADAPTER")) {
                if (!isLoading) {
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }
}
