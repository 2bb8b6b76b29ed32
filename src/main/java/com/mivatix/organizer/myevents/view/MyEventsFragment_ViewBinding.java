/*
 * Binds MyEventsFragment's view fields to the views found under a source layout, and clears them
 * again on unbind. Each lookup uses findOptionalViewAsType, so an id missing from the layout
 * leaves its field null instead of failing. That is why the state updaters null-check every view.
 */
package com.mivatix.organizer.myevents.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivatix.organizer.R;

public class MyEventsFragment_ViewBinding implements Unbinder {

    public MyEventsFragment target;

    public MyEventsFragment_ViewBinding(MyEventsFragment target, View source) {
        this.target = target;

        target.swipeRefreshList = Utils.findOptionalViewAsType(source, R.id.myevents_fragment_swipe_refresh_events_list, "field 'swipeRefreshList'", SwipeRefreshLayout.class);
        target.swipeRefreshOfEmptyMessage = Utils.findOptionalViewAsType(source, R.id.myevents_fragment_swipe_refresh_empty_list_message, "field 'swipeRefreshOfEmptyMessage'", SwipeRefreshLayout.class);
        target.swipeRefreshGoneWrongMessage = Utils.findOptionalViewAsType(source, R.id.myevents_fragment_swipe_refresh_gone_wrong_message, "field 'swipeRefreshGoneWrongMessage'", SwipeRefreshLayout.class);
        target.progress = Utils.findOptionalViewAsType(source, R.id.myevents_fragment_progress, "field 'progress'", ViewGroup.class);
        target.listView = Utils.findOptionalViewAsType(source, R.id.myevents_fragment_list_view, "field 'listView'", ListView.class);
    }

    @Override
    public final void unbind() {
        MyEventsFragment target = this.target;
        // Clearing target before the fields are nulled makes a second unbind throw instead of
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeRefreshList = null;
        target.swipeRefreshOfEmptyMessage = null;
        target.swipeRefreshGoneWrongMessage = null;
        target.progress = null;
        target.listView = null;
    }
}
