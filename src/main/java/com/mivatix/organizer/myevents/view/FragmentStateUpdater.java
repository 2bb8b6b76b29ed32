/*
 * Applies one of two state changes to a MyEventsFragment, chosen by the action fixed at
 * construction. Action 0 hides the list, empty and error layouts and fades in the progress
 * placeholder. Any other action posts a SwipeRefreshRunnable to the fragment's handler to refresh
 * whichever layout is on screen. Both paths log through the fragment's LogsImpl, and the refresh
 * path logs a failure instead when the error or empty layout is unbound.
 */
package com.mivatix.organizer.myevents.view;

import app.callbacks.StaticHelpers;
import app.callbacks.SwipeRefreshRunnable;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.mivatix.organizer.toolkit.log.LogsImpl;
import com.mivatix.organizer.toolkit.ui.AnimatorListeners;

public final class FragmentStateUpdater {

    // 0 shows the progress placeholder, any other value starts the swipe refresh
    public final int action;

    public FragmentStateUpdater(int action) {
        this.action = action;
    }

    public final void updateFragment(MyEventsFragment fragment) {
        switch (action) {
            case 0: {
                LogsImpl logs = (LogsImpl) fragment.getLogs();
                logs.setMethod("displayPlaceholder");
                logs.log(3);
                View swipeRefreshList = fragment.swipeRefreshList;
                if (swipeRefreshList != null) {
                    swipeRefreshList.setVisibility(View.GONE);
                }
                View swipeRefreshOfEmptyMessage = fragment.swipeRefreshOfEmptyMessage;
                if (swipeRefreshOfEmptyMessage != null) {
                    swipeRefreshOfEmptyMessage.setVisibility(View.GONE);
                }
                View swipeRefreshGoneWrongMessage = fragment.swipeRefreshGoneWrongMessage;
                if (swipeRefreshGoneWrongMessage != null) {
                    swipeRefreshGoneWrongMessage.setVisibility(View.GONE);
                }
                // The fade-in runs for 365 ms on the progress view, with an
                // AnimatorListeners.Incoming built for that same view. It is skipped when progress
                // is unbound, which leaves all four views hidden.
                if (fragment.progress != null) {
                    YoYo.with(Techniques.FadeIn).duration(365L)
                            .withListener(new AnimatorListeners.Incoming(fragment.progress))
                            .playOn(fragment.progress);
                }
                break;
            }

            default: {
                // The refresh path needs both the error and the empty layouts to be bound, because
                // their visibility decides the target. The list layout is not checked here.
                if (fragment.swipeRefreshGoneWrongMessage != null) {
                    View swipeRefreshOfEmptyMessage = fragment.swipeRefreshOfEmptyMessage;
                    if (swipeRefreshOfEmptyMessage != null) {
                        boolean emptyMessageVisible = swipeRefreshOfEmptyMessage.getVisibility() == View.VISIBLE;
                        boolean errorMessageVisible = fragment.swipeRefreshGoneWrongMessage.getVisibility() == View.VISIBLE;
                        LogsImpl logs = (LogsImpl) fragment.getLogs();
                        logs.setMethod("launchSwipeRefreshing");
                        logs.addExtra("emptyMessageVisible", String.valueOf(emptyMessageVisible));
                        logs.addExtra("errorMessageVisible", String.valueOf(errorMessageVisible));
                        logs.log(4);
                        // Refresh whichever layout is currently on screen
                        SwipeRefreshLayout layout = emptyMessageVisible ? fragment.swipeRefreshOfEmptyMessage
                                : errorMessageVisible ? fragment.swipeRefreshGoneWrongMessage : fragment.swipeRefreshList;
                        // The empty message is tested first, so if both messages were visible the
                        // empty layout is the one refreshed. The list is chosen only when neither
                        // message is visible. Posting to the handler queues the start of the
                        // refresh instead of running it inside this call.
                        fragment.handler.post(new SwipeRefreshRunnable(layout, 1));
                        break;
                    }
                }
                // Reached only when the error or empty layout is null, because the successful path
                // breaks out inside the nested ifs.
                StaticHelpers.logMessage((LogsImpl) fragment.getLogs(), "launchSwipeRefreshing", "Failed because of null views", 5);
                break;
            }
        }
    }

}
