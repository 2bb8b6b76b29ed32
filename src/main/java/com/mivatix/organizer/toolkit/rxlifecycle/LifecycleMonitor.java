package com.mivatix.organizer.toolkit.rxlifecycle;

/**
 * Tells whether the presenter's view is paused: BasePresenter sets running in onPause and clears
 * it in onResume.
 */
public final class LifecycleMonitor {
    /**
     * Volatile, so a read on another thread sees the latest write.
     */
    public volatile boolean running;
}
