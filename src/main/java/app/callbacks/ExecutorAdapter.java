/*
 * Executor that sends each runnable to one of three Android posting targets, chosen by mode. Mode
 * 0 posts through a media3 HandlerWrapper and mode 1 through a plain Handler. Any other mode wraps
 * the runnable in a frame callback on the Choreographer, so it runs at the next frame.
 */
package app.callbacks;

import android.os.Handler;
import android.view.Choreographer;

import androidx.media3.common.util.HandlerWrapper;

import java.util.concurrent.Executor;

public final class ExecutorAdapter implements Executor {

    /**
     * The target's type must match the mode, or execute fails with ClassCastException.
     */
    public final Object target;
    public final int mode;

    public ExecutorAdapter(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void execute(Runnable runnable) {
        switch (mode) {
            default:
                RunnableFrameCallback runnableFrameCallback = new RunnableFrameCallback(runnable, 1);
                ((Choreographer) target).postFrameCallback(runnableFrameCallback);
                break;
            case 1:
                ((Handler) target).post(runnable);
                break;
            case 0:
                ((HandlerWrapper) target).post(runnable);
                break;
        }
    }
}
