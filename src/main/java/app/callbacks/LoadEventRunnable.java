/*
 * Runnable that delivers one load event to a MediaSourceEventListener for an EventDispatcher, so
 * delivery can happen on another thread. Kind selects the listener method: 0 calls r, 1 calls m,
 * and any other value calls D. Each call passes the dispatcher's window index and media period id,
 * plus the stored load info and media data.
 */
package app.callbacks;

import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

public final class LoadEventRunnable implements Runnable {

    public final int kind;

    /**
     * Stored as Object and cast back at run time; the constructor only accepts a
     * MediaSourceEventListener, so the cast holds.
     */
    public final Object listener;

    public final LoadEventInfo info;

    public final MediaLoadData data;

    public final MediaSourceEventListener.EventDispatcher dispatcher;

    public LoadEventRunnable(MediaSourceEventListener.EventDispatcher dispatcher, MediaSourceEventListener listener, LoadEventInfo info, MediaLoadData data, int kind) {
        this.kind = kind;
        this.dispatcher = dispatcher;
        this.listener = listener;
        this.info = info;
        this.data = data;
    }

    @Override
    public final void run() {

        switch (kind) {

            case 0:
                MediaSourceEventListener.EventDispatcher dispatcher0 = dispatcher;

                // windowIndex and mediaPeriodId are read when run executes, not when the task is
                // created.
                int firstWindowIndex0 = dispatcher0.windowIndex;

                Object listener0 = listener;

                ((MediaSourceEventListener) listener0).r(firstWindowIndex0, dispatcher0.mediaPeriodId, info, data);

                break;

            case 1:
                MediaSourceEventListener.EventDispatcher dispatcher1 = dispatcher;

                int firstWindowIndex1 = dispatcher1.windowIndex;

                Object listener1 = listener;

                ((MediaSourceEventListener) listener1).m(firstWindowIndex1, dispatcher1.mediaPeriodId, info, data);

                break;

            default:
                MediaSourceEventListener.EventDispatcher dispatcher2 = dispatcher;

                int firstWindowIndex2 = dispatcher2.windowIndex;

                Object listener2 = listener;

                ((MediaSourceEventListener) listener2).D(firstWindowIndex2, dispatcher2.mediaPeriodId, info, data);

                break;

        }

    }

}
