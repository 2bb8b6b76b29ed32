/*
 * Contract for exception and message logging; the nested Empty implementation ignores both calls,
 * so it can stand in when no reporting is wanted.
 */
package com.mivatix.organizer.toolkit.bugreport;

public interface InternalBugLogger {
    void logException(@SuppressWarnings("NullableProblems") Throwable throwable);
    void log(String message);

    final class Empty implements InternalBugLogger {
        @Override
        public void logException(@SuppressWarnings("NullableProblems") Throwable throwable) {
        }

        @Override
        public void log(String message) {
        }
    }
}
