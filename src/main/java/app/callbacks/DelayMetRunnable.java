/*
 * Runnable for WorkManager's delay-met command handler. Mode 0 forwards to the handler's static
 * method. Any other mode does a one-time start: if the check on the handler's work id passes, it
 * registers the handler with the work timer and schedules a delayed timer runnable. Otherwise it
 * takes the handler's other path.
 */
package app.callbacks;

import androidx.work.Logger;
import androidx.work.impl.background.systemalarm.DelayMetCommandHandler;
import androidx.work.impl.model.WorkGenerationalId;
import androidx.work.impl.utils.WorkTimer;

public final class DelayMetRunnable implements Runnable {
    public final DelayMetCommandHandler handler;
    public final int mode;

    public DelayMetRunnable(DelayMetCommandHandler handler, int mode) {
        this.mode = mode;
        this.handler = handler;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                DelayMetCommandHandler.a(handler);
                break;
            default:
                // only the first call moves the handler out of its initial state
                if (handler.L == 0) {
                    // The state is set before the check, so a second run sees a nonzero state and
                    // only logs.
                    handler.L = 1;
                    Logger.a().getClass();
                    if (handler.x.x.i(handler.Z, null)) {
                        WorkTimer timer = (handler.x.p);
                        WorkGenerationalId object = handler.p;
                        // The map updates and the delayed post happen under the timer's lock, so
                        // any other code that locks the same object sees them together.
                        synchronized (timer.d) {
                            Logger.a().getClass();
                            timer.a(object);
                            WorkTimer.WorkTimerRunnable runnable = new WorkTimer.WorkTimerRunnable(timer, object);
                            // Both maps use the same work id as key, one holding the timer
                            // runnable and the other the handler, so both can be looked up by that
                            // id.
                            timer.b.put(object, runnable);
                            timer.c.put(object, handler);
                            // the timer fires after ten minutes
                            timer.a.a.postDelayed(runnable, 600000L);
                        }
                    } else {
                        handler.b();
                    }
                } else {
                    Logger.a().getClass();
                }
                break;
        }
    }
}
