/*
 * Adapts a composite media source to the MediaSourceCaller callback. Each callback's child source
 * and timeline are forwarded to the composite source, preceded by the listener object fixed at
 * construction.
 */
package app.callbacks;

import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.source.BaseMediaSource;
import androidx.media3.exoplayer.source.CompositeMediaSource;
import androidx.media3.exoplayer.source.MediaSource;

public final class MediaSourceCallerAdapter implements MediaSource.MediaSourceCaller {
    public final CompositeMediaSource mediaSource;
    public final Object eventListener;

    public MediaSourceCallerAdapter(CompositeMediaSource mediaSource, Object eventListener) {
        this.mediaSource = mediaSource;
        this.eventListener = eventListener;
    }

    @Override
    public final void a(BaseMediaSource source, Timeline timeline) {
        this.mediaSource.v(this.eventListener, source, timeline);
    }
}
