/*
 * Bolts Continuation that forwards a finished task, with the stored cancellation token and target,
 * to one of three static Task helpers chosen by the variant. Variants 0 and 1 require the target
 * to be a Continuation, and any other value requires a TaskCompletionSource; a mismatch throws
 * ClassCastException when then runs.
 */
package app.callbacks;

import com.facebook.bolts.CancellationToken;
import com.facebook.bolts.Continuation;
import com.facebook.bolts.Task;
import com.facebook.bolts.TaskCompletionSource;

public final class TaskContinuation implements Continuation {
    public final int variant;
    public final CancellationToken cancellationToken;
    public final Object target;

    public TaskContinuation(CancellationToken cancellationToken, Object obj, int i) {
        this.variant = i;
        this.cancellationToken = cancellationToken;
        this.target = obj;
    }

    @Override
    public final Object then(Task task) {
        switch (this.variant) {
            case 0:
                return Task.b(this.cancellationToken, (Continuation) this.target, task);
            case 1:
                return Task.d(this.cancellationToken, (Continuation) this.target, task);
            default:
                return Task.Companion.a(this.cancellationToken, (TaskCompletionSource) this.target, task);
        }
    }
}
