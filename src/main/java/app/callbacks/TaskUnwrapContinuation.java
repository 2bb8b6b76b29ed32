/*
 * Stateless Bolts continuation that returns the result of Task.e applied to the task it receives.
 */
package app.callbacks;

import com.facebook.bolts.Continuation;
import com.facebook.bolts.Task;

public final class TaskUnwrapContinuation implements Continuation {

    @Override
    public final Object then(Task task) {
        return Task.e(task);
    }

}
