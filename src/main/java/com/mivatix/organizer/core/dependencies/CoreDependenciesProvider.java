/*
 * Supplies toolkit services through static methods: logging, bug reporting, the event bus, network
 * interceptors, remote config and the printer. Loggers and bug reporters are built new on each
 * call. The remote config helper, event bus and printer come from their classes' getInstance
 * methods, and the interceptor manager comes from DefaultInterceptors.getInterceptor. Only
 * createAppPrinter reads coreDependenciesFactory, which setDependenciesFactory assigns. The lower
 * group forwards to the create methods under the names callers use.
 */
package com.mivatix.organizer.core.dependencies;

import com.mivatix.organizer.BaseApplication;
import com.mivatix.organizer.core.remoteconfig.FirebaseRemoteConfigHelper;
import com.mivatix.organizer.serverapi.interceptors.DefaultInterceptors;
import com.mivatix.organizer.toolkit.RxBus;
import com.mivatix.organizer.toolkit.bugreport.BugReporter;
import com.mivatix.organizer.toolkit.bugreport.CrashlyticsInternalBugLogger;
import com.mivatix.organizer.toolkit.bugreport.InternalBugLogger;
import com.mivatix.organizer.toolkit.log.LogsImpl;
import com.mivatix.organizer.toolkit.printer.business.AppPrinter;

public abstract class CoreDependenciesProvider {

    public static CoreDependenciesFactoryImpl coreDependenciesFactory;

    public static FirebaseRemoteConfigHelper createFirebaseRemoteConfigHelper() {
        return FirebaseRemoteConfigHelper.getInstance();
    }

    public static RxBus createRxBus() {
        return RxBus.getInstance();
    }

    /**
     * Reads the static enabled flag on each call, so changing the flag affects only loggers
     * created afterwards. The tag is the class's simple name: for a nested class Outer.Inner the
     * tag is just Inner.
     */
    public static LogsImpl createLogs(Class tag) {
        InternalBugLogger internalBugLogger = CrashlyticsInternalBugLogger.enabled ? new CrashlyticsInternalBugLogger() : new InternalBugLogger.Empty();
        LogsImpl logs = new LogsImpl(internalBugLogger);
        logs.setTag(tag.getSimpleName());
        return logs;
    }

    /**
     * Same logger choice as createLogs, but the caller's string is used unchanged as the tag.
     */
    public static LogsImpl createLogsWithTag(final String tag) {
        InternalBugLogger internalBugLogger = CrashlyticsInternalBugLogger.enabled ? new CrashlyticsInternalBugLogger() : new InternalBugLogger.Empty();
        LogsImpl logs = new LogsImpl(internalBugLogger);
        logs.setTag(tag);
        return logs;
    }

    public static BugReporter createBugReporter(final Class tag) {
        return new BugReporter(tag);
    }

    public static DefaultInterceptors.Manager createDefaultInterceptorsManager() {
        DefaultInterceptors.Manager interceptor = DefaultInterceptors.getInterceptor();
        // When no manager is registered, a new empty manager is returned instead, so callers never
        // receive null.
        return interceptor != null ? interceptor : new DefaultInterceptors.Manager.Empty();
    }

    public static AppPrinter createAppPrinter() {
        // Throws NullPointerException unless setDependenciesFactory has been called first.
        BaseApplication application = coreDependenciesFactory.baseApplication;
        return AppPrinter.getInstance(application);
    }


    // The names below are the forms the callers use for the members above.

    public static void setDependenciesFactory(CoreDependenciesFactoryImpl factory) {
        coreDependenciesFactory = factory;
    }

    public static LogsImpl createKeyLogsTagLifecycleMonitor(String tag) {
        // Every tag-string alias here builds a new logger through createLogsWithTag.
        return createLogsWithTag(tag);
    }

    public static LogsImpl createTaggedLogs(String tag) {
        return createLogsWithTag(tag);
    }

    public static LogsImpl provideLogs(Class tag) {
        return createLogs(tag);
    }

    public static LogsImpl getLogs(Class tag) {
        return createLogs(tag);
    }

    public static LogsImpl getLogger(Class tag) {
        return createLogs(tag);
    }

    public static LogsImpl logs(Class tag) {
        return createLogs(tag);
    }

    public static LogsImpl logsFor(Class tag) {
        return createLogs(tag);
    }

    public static BugReporter createCrashReporter(Class tag) {
        return createBugReporter(tag);
    }

    public static BugReporter getBugReporter(Class tag) {
        return createBugReporter(tag);
    }

    public static RxBus getEventBus() {
        return createRxBus();
    }

    public static RxBus provideRxBus() {
        return createRxBus();
    }

    public static RxBus rxBus() {
        return createRxBus();
    }

    public static AppPrinter provideAppPrinter() {
        return createAppPrinter();
    }
}
