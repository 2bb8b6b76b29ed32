/*
 * Executor whose behaviour is fixed by the mode given at construction: mode 0 queues each task on
 * the shared ArchTaskExecutor disk I/O executor, mode 1 drops it, and any other mode runs it at
 * once on the calling thread.
 */
package app.callbacks;

import androidx.arch.core.executor.ArchTaskExecutor;

import java.util.concurrent.Executor;

public final class ArchExecutor implements Executor {
    public final int mode;

    public ArchExecutor(int i) {
        this.mode = i;
    }

    private void skip(Runnable runnable) {
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (this.mode) {
            case 0:
                ArchTaskExecutor.getInstance().executeOnDiskIO(runnable);
                return;
            case 1:
                // This mode drops the task without running it
                skip(runnable);
                return;
            default:
                runnable.run();
                return;
        }
    }
}
