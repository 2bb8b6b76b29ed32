package com.mivatix.organizer.toolkit.log;

/**
 * ForClass is the call-by-call logging interface that LogsImpl implements; Builder is empty.
 */
public interface Logs {

    interface ForClass {
        ForClass setMethodName(String methodName);
        ForClass addNamedParameter(String name, String paramToString);
        ForClass setExtraInfo(String info);
        ForClass addParameter(String paramToString);
        ForClass beginCall(String methodName);
        ForClass setResult(String result);
        ForClass enableThreadInfo();
        ForClass setThrowable(Throwable throwable);
    }

    interface Builder {
    }
}
