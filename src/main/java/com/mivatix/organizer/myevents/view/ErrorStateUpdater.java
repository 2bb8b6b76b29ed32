/*
 * Puts a MyEventsFragment into its error state. It shows the swipe-refresh layout for the "gone
 * wrong" message, wires that layout's retry button to a SwitchClickListener, and hides the
 * progress, list and empty-message views. The retry listener receives the activity's presenter,
 * cast to MyEventsPresenter. Each view is null-checked because the fragment's bindings are
 * optional.
 */
package com.mivatix.organizer.myevents.view;

import app.callbacks.SwitchClickListener;

import android.view.View;

import com.mivatix.organizer.R;
import com.mivatix.organizer.core.view.BaseActivity;
import com.mivatix.organizer.myevents.presenter.MyEventsPresenter;
import com.mivatix.organizer.toolkit.log.LogsImpl;

public final class ErrorStateUpdater {

    public final MyEventsActivity activity;

    public ErrorStateUpdater(MyEventsActivity activity) {
        this.activity = activity;
    }

    public final void showBigErrorSign(MyEventsFragment fragment) {
        int initialTabIndex = MyEventsActivity.INITIAL_TAB_INDEX;
        BaseActivity baseActivity = this.activity;
        // The cast requires the activity's presenter to be a MyEventsPresenter; any other type
        // throws ClassCastException here.
        MyEventsPresenter presenter = (MyEventsPresenter) baseActivity.presenter;
        LogsImpl logs = (LogsImpl) fragment.getLogs();
        logs.setMethod("displayBigErrorSign");
        logs.log(3);
        View swipeRefreshGoneWrongMessage = fragment.swipeRefreshGoneWrongMessage;
        if (swipeRefreshGoneWrongMessage != null) {
            swipeRefreshGoneWrongMessage.setVisibility(View.VISIBLE);
            // The retry button is searched only inside the error layout, so it is wired only when
            // that layout is bound.
            View retryButton = fragment.swipeRefreshGoneWrongMessage.findViewById(R.id.something_went_wrong_button_retry);
            if (retryButton != null) {
                retryButton.setOnClickListener(new SwitchClickListener(0, presenter, baseActivity));
            }
        }
        // The other three views are hidden after the error layout is shown, so the error layout is
        // the only one left visible.
        View progress = fragment.progress;
        if (progress != null) {
            progress.setVisibility(View.GONE);
        }
        View swipeRefreshList = fragment.swipeRefreshList;
        if (swipeRefreshList != null) {
            swipeRefreshList.setVisibility(View.GONE);
        }
        View swipeRefreshOfEmptyMessage = fragment.swipeRefreshOfEmptyMessage;
        if (swipeRefreshOfEmptyMessage != null) {
            swipeRefreshOfEmptyMessage.setVisibility(View.GONE);
        }
    }

}
