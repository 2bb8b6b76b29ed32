package app.callbacks;

import com.mivatix.organizer.core.presenter.BasePresenter;

/**
 * Posted to the UI thread: kind 1 records on the presenter whether its view no longer accepts
 * calls (the flag that isViewNoLongerAcceptingCalls reads).
 */
public final class PresenterRunnable implements Runnable {
    public final int kind;
    public final BasePresenter presenter;
    public final boolean flag;

    public PresenterRunnable(int kind, BasePresenter presenter, boolean flag) {
        this.kind = kind;
        this.presenter = presenter;
        this.flag = flag;
    }

    @Override
    public final void run() {
        // kind is not read; every instance sets the running flag to flag.
        presenter.lifecycleMonitor.running = flag;
    }
}
