/*
 * Shows one tab of the my-events screen, upcoming or past as set by the isForUpcomingEvents
 * argument. It switches between a loading panel, an error message, an empty-list message and the
 * event list. onCreate reads the tab flag, onCreateView binds the views and sets up pull to
 * refresh on three swipe containers, and the activity then calls displayEvents with the loaded
 * events. The adapter outlives the view: displayEvents creates it once, and later calls refill it
 * and attach it to whichever ListView is current.
 */
package com.mivatix.organizer.myevents.view;

import app.callbacks.StaticHelpers;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mivatix.organizer.R;
import com.mivatix.organizer.core.dependencies.CoreDependenciesProvider;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.core.exceptions.FragmentNotResumedException;
import com.mivatix.organizer.core.view.BaseTabFragmentWithRefresh;
import com.mivatix.organizer.myevents.data.BasicEventInfoModel;
import com.mivatix.organizer.myevents.presenter.MyEventsPresenter;
import com.mivatix.organizer.toolkit.log.Logs;
import com.mivatix.organizer.toolkit.log.LogsImpl;

import java.util.List;

public class MyEventsFragment extends BaseTabFragmentWithRefresh {

    @BindView(R.id.myevents_fragment_list_view)
    ListView listView;

    @BindView(R.id.myevents_fragment_progress)
    ViewGroup progress;

    @BindView(R.id.myevents_fragment_swipe_refresh_gone_wrong_message)
    SwipeRefreshLayout swipeRefreshGoneWrongMessage;

    @BindView(R.id.myevents_fragment_swipe_refresh_events_list)
    SwipeRefreshLayout swipeRefreshList;

    @BindView(R.id.myevents_fragment_swipe_refresh_empty_list_message)
    SwipeRefreshLayout swipeRefreshOfEmptyMessage;

    /**
     * Empty until onCreate. While it is empty, displayEvents only logs a warning and getLogs uses
     * the init-not-complete tag.
     */
    public Optional<Boolean> upcomingFilter = Optional.EMPTY;
    /**
     * Created by the first non-empty displayEvents and kept across onDestroyView.
     */
    public Optional<MyEventsAdapter> adapterOptional = Optional.EMPTY;
    /**
     * Set in onCreateView and used by onDestroyView to clear the bound views.
     */
    public Optional<Unbinder> unbinderOptional = Optional.EMPTY;

    @Override
    public final Logs.ForClass getLogs() {
        final Logs.ForClass result;
        if (upcomingFilter.isPresent())
            result = CoreDependenciesProvider.createLogsWithTag(upcomingFilter.get() ? "UpcomingEventsFragment" : "PastEventsFragment");
        else
            result = CoreDependenciesProvider.createLogsWithTag("MyEventsFragment(initNotComplete)");
        return result;
    }

    public final void displayEvents(MyEventsActivity activity, List<BasicEventInfoModel> events, MyEventsPresenter presenter) {
        // Unbinding in onDestroyView sets listView to null, so a call outside the view's lifetime
        // only logs a warning and changes nothing.
        if (null == listView) {
            LogsImpl logs = (LogsImpl) getLogs();
            logs.beginCall("displayEvents");
            logs.addNamedParameter("listView", "null");
            logs.setThrowable(new FragmentNotResumedException("Activity tried displaying events within a fragment whilst fragment was not resumed"));
            logs.logWithLevel(Log.WARN);
            return;
        }
        if (!upcomingFilter.isPresent()) {
            LogsImpl logs = (LogsImpl) getLogs();
            logs.beginCall("displayEvents");
            logs.addNamedParameter("isForUpcomingEvents.isPresent()", "false");
            logs.setThrowable(new FragmentNotResumedException("Activity called fragment.displayEvents() whilst fragment was not even finished creating itself"));
            logs.logWithLevel(Log.WARN);
            return;
        }
        // An empty list hides the list and shows the message. The adapter is left untouched, so it
        // keeps the previous events until the next non-empty call.
        boolean showEmptyListMessage = events.isEmpty();
        LogsImpl placeholderLogs = (LogsImpl) getLogs();
        placeholderLogs.beginCall("dismissPlaceholder");
        placeholderLogs.addParameter(showEmptyListMessage ? "showEmptyListMessage" : "andShowList");
        placeholderLogs.logWithLevel(Log.DEBUG);
        // The loading and error panels are hidden in both cases; each view is null-checked before
        // use.
        if (null != progress)
            progress.setVisibility(View.GONE);
        if (null != swipeRefreshGoneWrongMessage)
            swipeRefreshGoneWrongMessage.setVisibility(View.GONE);
        if (showEmptyListMessage) {
            if (null != swipeRefreshOfEmptyMessage)
                swipeRefreshOfEmptyMessage.setVisibility(View.VISIBLE);
            if (null != swipeRefreshList)
                swipeRefreshList.setVisibility(View.GONE);
        } else {
            if (null != swipeRefreshOfEmptyMessage)
                swipeRefreshOfEmptyMessage.setVisibility(View.GONE);
            if (null != swipeRefreshList)
                swipeRefreshList.setVisibility(View.VISIBLE);
        }
        if (showEmptyListMessage) {
            StaticHelpers.logFull((LogsImpl) getLogs(), "displayEvents", "emptyList", "Showed the message", Log.DEBUG);
        } else {
            if (adapterOptional.isPresent()) {
                LogsImpl logs = (LogsImpl) getLogs();
                logs.beginCall("displayEvents");
                logs.addNamedParameter("count", String.valueOf(events.size()));
                logs.addParameter("adapterAlreadyPresent");
                logs.logWithLevel(Log.DEBUG);
                final MyEventsAdapter adapter = adapterOptional.get();
                // Turning off auto notify keeps clear and addAll from each redrawing the list. The
                // explicit notifyDataSetChanged then redraws once and, as ArrayAdapter does, turns
                // auto notify back on.
                adapter.setNotifyOnChange(false);
                adapter.clear();
                adapter.addAll(events);
                adapter.notifyDataSetChanged();
                // A ListView made by a new onCreateView has no adapter yet, so the kept adapter is
                // attached again.
                if (listView.getAdapter() != adapter)
                    listView.setAdapter(adapter);
            } else {
                LogsImpl logs = (LogsImpl) getLogs();
                logs.beginCall("displayEvents");
                logs.addNamedParameter("count", String.valueOf(events.size()));
                logs.addParameter("willCreateAdapter");
                logs.logWithLevel(Log.DEBUG);
                // The adapter takes the tab flag once, at creation; later calls reuse it without
                // passing the flag again.
                MyEventsAdapter adapter = new MyEventsAdapter(activity, events, presenter, upcomingFilter.get());
                adapterOptional = new Optional<>(adapter);
                listView.setAdapter(adapter);
            }
        }
    }

    public final void stopAllSwipeRefreshing() {
        LogsImpl logs = (LogsImpl) getLogs();
        logs.beginCall("stopAllSwipeRefreshing");
        logs.logWithLevel(Log.DEBUG);
        // Only the list and empty-message containers are handled here, while onPause also covers
        // the error container.
        postRefreshing(swipeRefreshList);
        postRefreshing(swipeRefreshOfEmptyMessage);
    }

    /**
     * Pull to refresh on any of the three containers asks the activity to update the events.
     */
    @Override
    protected final void refreshContent() {
        ((MyEventsActivity) getActivity()).setupTabs();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments must not be null. A missing key defaults to the upcoming tab.
        final Boolean isForUpcomingEvents = getArguments().getBoolean("isForUpcomingEvents", true);
        upcomingFilter = new Optional<>(isForUpcomingEvents);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogsImpl logs = (LogsImpl) getLogs();
        logs.setMethodName("onCreateView");
        logs.logWithLevel(Log.DEBUG);
        View view = inflater.inflate(R.layout.myevents_fragment, container, false);
        // The unbinder is kept so onDestroyView can null these fields.
        Unbinder unbinder = ButterKnife.bind(this, view);
        this.unbinderOptional = new Optional<>(unbinder);
        // All three containers get the same refresh setup and the same colour scheme, each only
        // when bound.
        this.setUpSwipeRefreshListener(swipeRefreshList);
        this.setUpSwipeRefreshListener(swipeRefreshOfEmptyMessage);
        this.setUpSwipeRefreshListener(swipeRefreshGoneWrongMessage);
        if (swipeRefreshList != null) {
            swipeRefreshList.setColorSchemeResources(R.color.dark_sky_blue, R.color.tealish, R.color.orangey_yellow);
        }
        if (swipeRefreshOfEmptyMessage != null) {
            swipeRefreshOfEmptyMessage.setColorSchemeResources(R.color.dark_sky_blue, R.color.tealish, R.color.orangey_yellow);
        }
        if (swipeRefreshGoneWrongMessage != null) {
            swipeRefreshGoneWrongMessage.setColorSchemeResources(R.color.dark_sky_blue, R.color.tealish, R.color.orangey_yellow);
        }
        return view;
    }

    /**
     * The adapter is kept across view destruction, so after a new onCreateView the new ListView
     * has no adapter. displayEvents then attaches the kept adapter to it.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        LogsImpl logs = (LogsImpl) getLogs();
        logs.setMethodName("onDestroyView");
        logs.logWithLevel(Log.DEBUG);
        // Unbinding nulls every bound view field, which is what makes later displayEvents calls
        // stop at the listView check.
        if (unbinderOptional.isPresent())
            unbinderOptional.get().unbind();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Every bound container, the error container included, is passed to postRefreshing when
        // the fragment pauses.
        if (swipeRefreshList != null) {
            postRefreshing(swipeRefreshList);
        }
        if (swipeRefreshOfEmptyMessage != null) {
            postRefreshing(swipeRefreshOfEmptyMessage);
        }
        if (swipeRefreshGoneWrongMessage != null) {
            postRefreshing(swipeRefreshGoneWrongMessage);
        }
    }
}
