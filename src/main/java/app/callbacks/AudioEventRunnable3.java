/*
 * Runnable that captures a session id, a position and an elapsed time in microseconds in final
 * fields, and on run passes them to the audio renderer event dispatcher. Because the values are
 * fixed at construction, the event can be posted and delivered later with the values as they were
 * then.
 */
package app.callbacks;

import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;

public final class AudioEventRunnable3 implements Runnable {
    public final int sessionId;
    public final AudioRendererEventListener.EventDispatcher eventDispatcher;
    public final long elapsedUs;
    public final long positionUs;

    public AudioEventRunnable3(AudioRendererEventListener.EventDispatcher eventDispatcher,
                               int sessionId, long positionUs, long elapsedUs) {
        this.eventDispatcher = eventDispatcher;
        this.sessionId = sessionId;
        this.positionUs = positionUs;
        this.elapsedUs = elapsedUs;
    }

    @Override
    public final void run() {
        AudioRendererEventListener.EventDispatcher eventDispatcher = this.eventDispatcher;
        // getClass() throws NullPointerException on a null dispatcher before any listener is
        // called.
        eventDispatcher.getClass();
        int sdkInt = androidx.media3.common.util.Util.a;
        // The argument order differs from the constructor: position, then elapsed time, then
        // session id.
        eventDispatcher.b.j(positionUs, elapsedUs, sessionId);
    }
}
