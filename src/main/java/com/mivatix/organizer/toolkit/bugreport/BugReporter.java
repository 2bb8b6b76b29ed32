/*
 * Wraps a LogsImpl made for the owning class and forwards each task name and throwable to
 * StaticHelpers.logException with the constant 5; the other methods are alternate names that all
 * call report.
 */
package com.mivatix.organizer.toolkit.bugreport;

import app.callbacks.StaticHelpers;

import com.mivatix.organizer.core.dependencies.CoreDependenciesProvider;
import com.mivatix.organizer.toolkit.log.LogsImpl;

public final class BugReporter {

    public final LogsImpl logs;

    public BugReporter(Class<?> owner) {
        super();

        // Created once per reporter, so all of its reports share it.
        logs = CoreDependenciesProvider.createLogs(owner);
    }

    public final void report(String task,
                             Throwable e) {
        StaticHelpers.logException(logs, task, e, 5);
    }

    public final void reportError(String task, Throwable e) {
        report(task, e);
    }

    public final void reportException(String task, Exception e) {
        report(task, e);
    }

    public final void logException(String task, Throwable e) {
        report(task, e);
    }
}
