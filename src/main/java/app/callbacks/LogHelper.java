/*
 * Static pass-throughs with no state of their own: every method forwards its arguments unchanged
 * to one of three StaticHelpers methods, so several names lead to the same behaviour.
 */
package app.callbacks;

import com.mivatix.organizer.toolkit.log.LogsImpl;

/**
 * Log shortcuts of the presenters and callbacks; each one fills the call name, the detail and the
 * level of a LogsImpl and writes it (see StaticHelpers).
 */
public final class LogHelper {

    /**
     * logThrowable and logError are interchangeable, since both reach StaticHelpers.logException
     * with the same arguments.
     */
    public static void logThrowable(LogsImpl logs, String callName, Throwable throwable, int level) {
        StaticHelpers.logException(logs, callName, throwable, level);
    }

    public static void logError(LogsImpl logs, String callName, Throwable throwable, int level) {
        StaticHelpers.logException(logs, callName, throwable, level);
    }

    /**
     * logMessage, logEvent and the four-argument log all end in StaticHelpers.logMessage, so
     * choosing among them changes nothing in what is written.
     */
    public static void logMessage(LogsImpl logs, String callName, String message, int level) {
        StaticHelpers.logMessage(logs, callName, message, level);
    }

    public static void logEvent(LogsImpl logs, String callName, String message, int level) {
        StaticHelpers.logMessage(logs, callName, message, level);
    }

    public static void log(LogsImpl logs, String callName, String message, int level) {
        StaticHelpers.logMessage(logs, callName, message, level);
    }

    /**
     * The five-argument log and logCall both go to StaticHelpers.logFull, which also takes a
     * parameter and a result.
     */
    public static void log(LogsImpl logs, String callName, String parameter, String result, int level) {
        StaticHelpers.logFull(logs, callName, parameter, result, level);
    }

    public static void logCall(LogsImpl logs, String callName, String parameter, String result, int level) {
        StaticHelpers.logFull(logs, callName, parameter, result, level);
    }
}
