/*
 * Hands decoder counters to the listener in a video event dispatcher's field b, as a Runnable.
 * Kind 0 passes them to the listener's q method, and any other kind passes them to its v method.
 */
package app.callbacks;

import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

public final class VideoDecoderRunnable implements Runnable {
    public final int kind;
    public final VideoRendererEventListener.EventDispatcher dispatcher;
    public final DecoderCounters counters;

    public VideoDecoderRunnable(VideoRendererEventListener.EventDispatcher eventDispatcher, DecoderCounters decoderCounters, int i) {
        this.kind = i;
        this.dispatcher = eventDispatcher;
        this.counters = decoderCounters;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                VideoRendererEventListener.EventDispatcher eventDispatcher = dispatcher;
                eventDispatcher.getClass();
                int i = Util.a;
                eventDispatcher.b.q(counters);
                return;
            default:
                VideoRendererEventListener.EventDispatcher eventDispatcher2 = dispatcher;
                DecoderCounters decoderCounters = counters;
                eventDispatcher2.getClass();
                // The empty block waits until no other thread holds the counters' monitor and, by
                // the Java memory model, makes writes done under that lock visible before the
                // counters are passed on.
                synchronized (decoderCounters) {
                }
                VideoRendererEventListener videoRendererEventListener = eventDispatcher2.b;
                int i2 = Util.a;
                videoRendererEventListener.v(decoderCounters);
        }
    }
}
