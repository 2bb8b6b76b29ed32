/*
 * Continuation that passes a finished task to one of two static Task methods, together with a
 * completion source, a follow-up continuation, an executor and a cancellation token. Kind 0 uses a
 * and any other kind uses c, and that method's return value becomes the result of then.
 */
package app.callbacks;

import com.facebook.bolts.CancellationToken;
import com.facebook.bolts.Continuation;
import com.facebook.bolts.Task;
import com.facebook.bolts.TaskCompletionSource;

import java.util.concurrent.Executor;

public final class TaskContinuation2 implements Continuation {

    public final int kind;
    public final TaskCompletionSource source;
    public final Continuation continuation;
    public final Executor executor;
    public final CancellationToken cancellationToken;

    public TaskContinuation2(TaskCompletionSource task, Continuation cont, Executor executor, CancellationToken ct, int kind) {
        this.kind = kind;
        this.source = task;
        this.continuation     = cont;
        this.executor   = executor;
        this.cancellationToken      = ct;
    }

    @Override
    public final Object then(Task task) {
        switch (this.kind) {
            case 0:
                return Task.a(source, continuation, executor, cancellationToken, task);
            default:
                return Task.c(source, continuation, executor, cancellationToken, task);
        }
    }
}
