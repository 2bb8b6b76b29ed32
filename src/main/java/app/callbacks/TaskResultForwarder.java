/*
 * Copies the outcome of a finished Play services Task into a TaskCompletionSource, as a
 * Continuation whose own return value is always null. Modes 0 and 1 use trySetResult and
 * trySetException, which leave an already completed source as it is. Other modes use setResult and
 * setException, which throw if the source was already completed.
 */
package app.callbacks;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.internal.common.Utils;

import java.util.concurrent.ExecutorService;

public final class TaskResultForwarder implements Continuation {
    public final int mode;
    public final TaskCompletionSource source;

    public TaskResultForwarder(int i, TaskCompletionSource taskCompletionSource) {
        this.mode = i;
        this.source = taskCompletionSource;
    }

    public final Object then(Task task) {
        switch (this.mode) {
            case 0:
                ExecutorService executorService = Utils.a;
                if (task.isSuccessful()) {
                    this.source.trySetResult(task.getResult());
                    return null;
                } else if (task.getException() == null) {
                    return null;
                } else {
                    this.source.trySetException(task.getException());
                    return null;
                }
            case 1:
                ExecutorService executorService2 = Utils.a;
                if (task.isSuccessful()) {
                    this.source.trySetResult(task.getResult());
                    return null;
                } else if (task.getException() == null) {
                    return null;
                } else {
                    this.source.trySetException(task.getException());
                    return null;
                }
            default:
                ExecutorService executorService3 = Utils.a;
                if (task.isSuccessful()) {
                    // Here completing a source that already has a result throws
                    // IllegalStateException instead of being ignored.
                    this.source.setResult(task.getResult());
                    return null;
                } else if (task.getException() == null) {
                    return null;
                } else {
                    this.source.setException(task.getException());
                    return null;
                }
        }
    }
}
