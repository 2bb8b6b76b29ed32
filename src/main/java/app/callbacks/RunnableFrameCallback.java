/*
 * Runs the wrapped Runnable when Choreographer delivers a frame. Both kinds do the same thing and
 * the frame time is ignored, so it runs once for each time the callback is posted.
 */
package app.callbacks;

import android.view.Choreographer;

public final class RunnableFrameCallback implements Choreographer.FrameCallback {

    public final Runnable runnable;
    public final int kind;

    public RunnableFrameCallback(Runnable runnable, int kind) {
        this.kind = kind;
        this.runnable = runnable;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {

        switch (kind) {
            case 0:
                runnable.run();
                break;
            case 1:
            default:
                runnable.run();
                break;
        }
    }
}
