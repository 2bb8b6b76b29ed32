/*
 * Wraps one Bolts task completion step so it can run on an executor. It holds the cancellation
 * token, completion source, continuation and source task, and on run it passes all four in that
 * order to one of two static Task.Companion methods, chosen by the kind set at construction.
 */
package app.callbacks;

import com.facebook.bolts.CancellationToken;
import com.facebook.bolts.Continuation;
import com.facebook.bolts.Task;
import com.facebook.bolts.TaskCompletionSource;

public final class TaskContinuationRunnable implements Runnable {
    // Selects which Task.Companion completion step runs.
    public final int kind;
    public final Continuation continuation;
    public final Task task;
    public final CancellationToken token;
    public final TaskCompletionSource source;

    public TaskContinuationRunnable(CancellationToken cancellationToken, TaskCompletionSource taskCompletionSource, Continuation continuation, Task task, int kind) {
        this.kind = kind;
        this.token = cancellationToken;
        this.source = taskCompletionSource;
        this.continuation = continuation;
        this.task = task;
    }

    @Override
    public final void run() {
        int i = this.kind;
        CancellationToken cancellationToken = this.token;
        TaskCompletionSource taskCompletionSource = this.source;
        Continuation continuation = this.continuation;
        Task task = this.task;
        switch (i) {
            case 0:
                Task.Companion.b(cancellationToken, taskCompletionSource, continuation, task);
                return;
            // Every kind other than 0 takes this method; nothing rejects unknown values.
            default:
                Task.Companion.e(cancellationToken, taskCompletionSource, continuation, task);
                return;
        }
    }
}
