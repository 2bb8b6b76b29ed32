/*
 * Checks, when run, whether the activity's bottom bar covers the end of its list. If the bar is
 * shown and the recycler view's last row is attached, it compares the on-screen bottom edges of
 * the two views. When the bar's edge is lower, it sets the activity's touchBlocked flag. It only
 * ever sets that flag to true.
 */
package com.mivatix.organizer.eventstats.details.checkins.view;

import android.graphics.Rect;
import android.view.View;

public final class BottomBarVisibilityChecker implements Runnable {

    public final CheckInsDetailsActivity activity;

    public BottomBarVisibilityChecker(CheckInsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Only a visible bottom bar can cover the last list item.
        if (activity.bottomBar == null || activity.bottomBar.getVisibility() != View.VISIBLE) {

            return;

        }

        @SuppressWarnings("ConstantConditions") final int lastItemPosition =
                activity.recyclerView.getAdapter().getItemCount() - 1;

        // getChildAt indexes attached children, so a null here ends the check when that row is not
        // laid out.
        final View lastListItem = activity.recyclerView.getChildAt(lastItemPosition);

        if (lastListItem == null) {

            return;

        }

        final Rect lastListItemBounds = new Rect();
        lastListItem.getGlobalVisibleRect(lastListItemBounds);

        final int lastListItemBottom = lastListItemBounds.bottom;

        // The same Rect is reused; the item's bottom was copied out first, so overwriting it here
        // is harmless.
        activity.bottomBar.getGlobalVisibleRect(lastListItemBounds);
        final int bottomBarBottom = lastListItemBounds.bottom;

        // The bottom bar reaches below the last list item.
        if (bottomBarBottom > lastListItemBottom) {

            activity.touchBlocked = true;

        }

    }
}
