/*
 * Decides whether the check-ins details bottom bar is held in place by asking the activity's
 * toolbar for its on-screen rectangle each time the question is asked.
 */
package com.mivatix.organizer.eventstats.details.checkins.view;

import android.graphics.Rect;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.mivatix.organizer.eventstats.details.checkins.view.behavior.CheckInsDetailsBottomBarBehavior;

/**
 * Scroll behaviour for the bottom bar, locked while the toolbar is still on screen.
 */
class LockedBottomBarBehavior extends CheckInsDetailsBottomBarBehavior {

    /**
     * Activity whose toolbar is measured on every lock query; the behavior holds a reference to it
     * for its whole lifetime.
     */
    public final CheckInsDetailsActivity activity;

    public LockedBottomBarBehavior(CheckInsDetailsActivity activity, LinearLayoutManager layoutManager, ViewGroup bottomBar) {
        super(layoutManager, bottomBar);

        this.activity = activity;
    }

    @Override
    public final boolean isBottomBarLocked() {
        // A new Rect is filled on each call, so the result reflects where the toolbar is now
        // rather than a cached position.
        final Rect toolbarRect = new Rect();
        activity.toolbar.getGlobalVisibleRect(toolbarRect);
        // Locked while any part of the toolbar is on or below the top screen edge, meaning it has
        // not fully scrolled away.
        return toolbarRect.bottom >= 0;
    }
}
