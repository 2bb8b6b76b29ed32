/*
 * Runnable that hands one named event with two long values to a media3 renderer event listener.
 * Kind 0 treats the dispatcher as an audio EventDispatcher, and any other kind treats it as a
 * video one. The listener is called on whichever thread runs this, with values fixed at
 * construction.
 */
package app.callbacks;

import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

public final class EventDispatchRunnable implements Runnable {
    public final int kind;
    public final Object dispatcher;
    public final String eventName;
    public final long primaryValue;
    public final long secondaryValue;

    public EventDispatchRunnable(Object dispatcher, String name, long primary, long secondary, int kind) {
        this.kind = kind;
        this.dispatcher = dispatcher;
        this.eventName = name;
        this.primaryValue = primary;
        this.secondaryValue = secondary;
    }

    @Override
    public final void run() {
        // The dispatcher is stored untyped, so its runtime class must match the kind or the cast
        // throws ClassCastException. The name and both values are passed in constructor order.
        Object receiver = this.dispatcher;
        switch (kind) {
            case 0:
                AudioRendererEventListener.EventDispatcher eventDispatcher = (AudioRendererEventListener.EventDispatcher) receiver;
                AudioRendererEventListener listener = eventDispatcher.b;
                int i = Util.a;
                listener.l(eventName, primaryValue, secondaryValue);
                return;
            default:
                VideoRendererEventListener.EventDispatcher eventDispatcher2 = (VideoRendererEventListener.EventDispatcher) receiver;
                VideoRendererEventListener listener2 = eventDispatcher2.b;
                int j = Util.a;
                listener2.h(eventName, primaryValue, secondaryValue);
                return;
        }
    }
}
