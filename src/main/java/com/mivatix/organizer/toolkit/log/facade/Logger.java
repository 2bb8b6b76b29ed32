package com.mivatix.organizer.toolkit.log.facade;

import com.mivatix.organizer.core.dependencies.CoreDependenciesProvider;
import com.mivatix.organizer.toolkit.log.LogsImpl;

/**
 * Static entry points that build a logs instance and bind it to the calling thread in one step.
 */
public abstract class Logger {
    /**
     * Create and set up a {@link LogsImpl} instance for the given class.
     *
     * @param clazz            The class that should be used for logging information.
     * @param nameOfTheCallWas Name of the call being logged.
     * @return A {@link LogsImpl} instance ready to be used to save your {@code non-user-friendly} message.
     */
    public static LogsImpl forClass(Class clazz, String nameOfTheCallWas) {
        LogsImpl theResult = CoreDependenciesProvider.createLogs(clazz);
        // beginCall records the current thread, so the returned instance has to be used from the
        // thread that called this method.
        return theResult.beginCall(nameOfTheCallWas);
    }

    /**
     * Create and set up a {@link LogsImpl} instance for the given tag.
     *
     * @param tag              Value to be used as a tag.
     * @param nameOfTheCallWas Name of the call being logged.
     * @return A {@link LogsImpl} instance ready to be used to save your {@code non-user-friendly} message.
     */
    public static LogsImpl forTag(String tag, String nameOfTheCallWas) {
        LogsImpl theResult = CoreDependenciesProvider.createLogsWithTag(tag);
        return theResult.beginCall(nameOfTheCallWas);
    }

    public static LogsImpl create(Class clazz, String nameOfTheCallWas) {
        return forClass(clazz, nameOfTheCallWas);
    }

    public static LogsImpl forName(String tag, String nameOfTheCallWas) {
        return forTag(tag, nameOfTheCallWas);
    }

}
