/*
 * Base fragment for tabs hosted by a BaseTabActivity. Each lifecycle callback calls super first,
 * then logs its name and the fragment's hash code at debug level. onResume and onPause keep the
 * activity's shared resumedTabCount in step, and onResume logs on the activity's logger once the
 * count reaches the activity's tab count. Every callback casts getLogs() to LogsImpl.
 */
package com.mivatix.organizer.core.view;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.toolkit.log.Logs;
import com.mivatix.organizer.toolkit.log.LogsImpl;

public abstract class BaseTabFragment
        extends Fragment
{
    /**
     * Each subclass supplies this. The callbacks below cast the result to LogsImpl, so any other
     * Logs.ForClass implementation fails with ClassCastException.
     */
    public abstract Logs.ForClass getLogs();

    /**
     * The cast to BaseTabActivity means the fragment must be hosted by one. Callers check
     * isPresent() before calling get().
     */
    public final Optional<BaseTabActivity> getTabActivity()
    { return Optional.of((BaseTabActivity) getActivity()); }


    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        LogsImpl logs = (LogsImpl) getLogs();
        logs.setMethodName("onAttach");
        // The hash code tells apart the log lines of different instances of the same tab class.
        logs.addParameter(String.valueOf(hashCode()));
        logs.logWithLevel(Log.DEBUG);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        LogsImpl logs = (LogsImpl) getLogs();
        logs.setMethodName("onCreate");
        logs.addParameter(String.valueOf(hashCode()));
        logs.logWithLevel(Log.DEBUG);
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        LogsImpl logs = (LogsImpl) getLogs();
        logs.setMethodName("onDetach");
        logs.addParameter(String.valueOf(hashCode()));
        logs.logWithLevel(Log.DEBUG);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        LogsImpl logs = (LogsImpl) getLogs();
        logs.setMethodName("onPause");
        logs.addParameter(String.valueOf(hashCode()));
        logs.logWithLevel(Log.DEBUG);
        // This undoes the increment made in onResume, so resumedTabCount counts only tabs that are
        // resumed. With no tab activity, only a warning is logged and the counter is left as it
        // is.
        if(getTabActivity().isPresent())
        {
            BaseTabActivity activity = getTabActivity().get();
            LogsImpl callLogs = (LogsImpl) getLogs();
            callLogs.beginCall("activity().onTabPaused");
            callLogs.logWithLevel(Log.DEBUG);
            activity.resumedTabCount--;
        } else
        {
            LogsImpl callLogs = (LogsImpl) getLogs();
            callLogs.beginCall("withTabActivity");
            callLogs.addNamedParameter("tabActivity", "NotPresent");
            callLogs.logWithLevel(Log.WARN);
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        LogsImpl logs = (LogsImpl) getLogs();
        logs.setMethodName("onResume");
        logs.addParameter(String.valueOf(hashCode()));
        logs.logWithLevel(Log.DEBUG);
        if(getTabActivity().isPresent())
        {
            BaseTabActivity activity = getTabActivity().get();
            LogsImpl callLogs = (LogsImpl) getLogs();
            callLogs.beginCall("activity().onTabResumed");
            callLogs.logWithLevel(Log.DEBUG);
            // The pre-increment compares the new count. With 3 tabs and 2 already resumed, this
            // resume makes it 3 and logs onAllTabsResumed. Any other count logs onTabResumed on
            // the activity's logger.
            if(++activity.resumedTabCount == activity.getTabCount())
            {
                LogsImpl activityLogs = activity.logger;
                activityLogs.beginCall("onAllTabsResumed");
                activityLogs.logWithLevel(Log.DEBUG);
            } else
            {
                LogsImpl activityLogs = activity.logger;
                activityLogs.beginCall("onTabResumed");
                activityLogs.setMessage("But still did not get to the point where all the tabs are resumed");
                activityLogs.logWithLevel(Log.DEBUG);
            }
        } else
        {
            LogsImpl callLogs = (LogsImpl) getLogs();
            callLogs.beginCall("withTabActivity");
            callLogs.addNamedParameter("tabActivity", "NotPresent");
            callLogs.logWithLevel(Log.WARN);
        }
    }
}
