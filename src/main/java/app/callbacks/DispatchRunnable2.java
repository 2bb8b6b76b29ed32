/*
 * Defers one of three calls inside a Runnable that carries a timestamp and a payload. Kinds 0 and
 * 1 pass the timestamp and a String to ActivityLifecycleTracker's static methods e and b. Kind 2
 * passes the timestamp to method w of an audio event dispatcher's field b. The first constructor
 * takes the kind as given, and the second always sets kind 2.
 */
package app.callbacks;

import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;

import com.facebook.appevents.internal.ActivityLifecycleTracker;

public final class DispatchRunnable2 implements Runnable {
    public final int kind;
    public final long timestamp;
    /**
     * Holds a String for kinds 0 and 1 and an AudioRendererEventListener.EventDispatcher for kind
     * 2; a payload of the wrong type causes a ClassCastException in run().
     */
    public final Object payload;

    public DispatchRunnable2(long j, String str, int i) {
        this.kind = i;
        this.timestamp = j;
        this.payload = str;
    }

    @Override
    public void run() {
        long timestamp = this.timestamp;
        Object payload = this.payload;
        switch (kind) {
            case 0:
                ActivityLifecycleTracker.e(timestamp, (String) payload);
                return;
            case 1:
                ActivityLifecycleTracker.b(timestamp, (String) payload);
                return;
            default:
                AudioRendererEventListener.EventDispatcher eventDispatcher = (AudioRendererEventListener.EventDispatcher) payload;
                eventDispatcher.getClass();
                int i = Util.a;
                eventDispatcher.b.w(timestamp);
        }
    }

    /**
     * Fixing kind at 2 makes run() take the default branch, which casts the payload back to the
     * dispatcher.
     */
    public DispatchRunnable2(AudioRendererEventListener.EventDispatcher eventDispatcher, long j) {
        this.kind = 2;
        this.payload = eventDispatcher;
        this.timestamp = j;
    }
}
