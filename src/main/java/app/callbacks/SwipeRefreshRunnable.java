/*
 * Runnable that sets a swipe-to-refresh indicator: mode 0 turns refreshing off, and any other mode
 * turns it on. As a Runnable, it can be posted and run later on the view's thread.
 */
package app.callbacks;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.Objects;

public final class SwipeRefreshRunnable implements Runnable {
    public final SwipeRefreshLayout refreshLayout;
    public final int refreshMode;

    public SwipeRefreshRunnable(SwipeRefreshLayout refreshLayout, int refreshMode) {
        this.refreshMode = refreshMode;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public void run() {
        switch (refreshMode) {
            case 0:
                // A null layout makes run do nothing in either mode, instead of throwing.
                if (Objects.nonNull(refreshLayout)) {
                    refreshLayout.setRefreshing(false);
                }
                break;
            default:
                if (Objects.nonNull(refreshLayout)) {
                    refreshLayout.setRefreshing(true);
                }
                break;
        }
    }
}
