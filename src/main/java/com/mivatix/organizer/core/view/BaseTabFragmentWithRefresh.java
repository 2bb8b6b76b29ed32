package com.mivatix.organizer.core.view;

import android.os.Handler;
import android.util.Log;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mivatix.organizer.toolkit.log.LogsImpl;

public abstract class BaseTabFragmentWithRefresh
        extends BaseTabFragment
{
    /**
     * Created at field initialization, so it binds to the Looper of the thread that builds the
     * fragment, normally the main thread.
     */
    public final Handler handler = new Handler();


    /*
     * Logic to call refresh on tab
     */
    public final void setUpSwipeRefreshListener(SwipeRefreshLayout swipeRefreshLayout)
    {
        if(swipeRefreshLayout != null)
        {
            // Pull-to-refresh calls refreshContent directly on the UI thread.
            swipeRefreshLayout.setOnRefreshListener(this::refreshContent);
        } else
        {
            LogsImpl logs = (LogsImpl) getLogs();
            logs.beginCall("setUpSwipeRefreshListener");
            logs.addNamedParameter("swipeRefreshLayout", "null");
            logs.logWithLevel(Log.WARN);
        }
    }

    /**
     * Stops the spinner. Posted rather than called directly so the spinner is stopped after the
     * current message, such as layout, has run; a null layout throws when the post runs.
     */
    public final void postRefreshing(SwipeRefreshLayout swipeRefreshLayout)
    { handler.post(() -> swipeRefreshLayout.setRefreshing(false)); }

    protected abstract void refreshContent();
}
