/*
 * Holds the arguments of one media load error so the listener's onLoadError can be called later
 * from wherever the runnable is posted. The window index and media period id are read from the
 * dispatcher when run executes, not copied at construction.
 */
package app.callbacks;

import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

import java.io.IOException;

public final class MediaSourceLoadEventRunnable implements Runnable {
    public final MediaSourceEventListener.EventDispatcher dispatcher;
    public final IOException exception;
    public final LoadEventInfo loadEventInfo;
    public final MediaLoadData mediaLoadData;
    public final boolean retry;
    /**
     * Stored as Object and cast back in run, so only the constructor's parameter type makes sure
     * it is a MediaSourceEventListener.
     */
    public final Object listener;

    public MediaSourceLoadEventRunnable(MediaSourceEventListener.EventDispatcher eventDispatcher, MediaSourceEventListener mediaSourceEventListener, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException exception, boolean retry) {
        this.dispatcher = eventDispatcher;
        this.listener = mediaSourceEventListener;
        this.loadEventInfo = loadEventInfo;
        this.mediaLoadData = mediaLoadData;
        this.exception = exception;
        this.retry = retry;
    }

    @Override
    public final void run() {
        ((MediaSourceEventListener) this.listener).onLoadError(this.dispatcher.windowIndex, this.dispatcher.mediaPeriodId, this.loadEventInfo, this.mediaLoadData, this.exception, this.retry);
    }
}
