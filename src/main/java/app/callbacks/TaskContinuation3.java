/*
 * Bolts Continuation that passes the finished task, together with the AtomicBoolean and
 * TaskCompletionSource given at construction, to a Task.Companion helper. Variant 0 calls c and
 * any other variant calls h, and then returns whatever that helper returns.
 */
package app.callbacks;

import com.facebook.bolts.Continuation;
import com.facebook.bolts.Task;
import com.facebook.bolts.TaskCompletionSource;

import java.util.concurrent.atomic.AtomicBoolean;

public final class TaskContinuation3 implements Continuation {
    public final int variant;
    public final AtomicBoolean flag;
    public final TaskCompletionSource source;

    public TaskContinuation3(AtomicBoolean atomicBoolean, TaskCompletionSource taskCompletionSource, int i) {
        this.variant = i;
        this.flag = atomicBoolean;
        this.source = taskCompletionSource;
    }

    @Override
    public final Object then(Task task) {
        // The variant is fixed at construction, so one instance always routes to the same helper.
        switch (this.variant) {
            case 0:
                return Task.Companion.c(this.flag, this.source, task);
            default:
                return Task.Companion.h(this.flag, this.source, task);
        }
    }
}
