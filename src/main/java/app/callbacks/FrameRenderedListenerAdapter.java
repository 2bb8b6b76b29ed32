package app.callbacks;

import android.media.MediaCodec;

import androidx.media3.exoplayer.mediacodec.MediaCodecAdapter;
import androidx.media3.exoplayer.mediacodec.SynchronousMediaCodecAdapter;

/**
 * Bridges the platform frame-rendered callback to the media3 adapter listener, passing on the
 * adapter, the presentation time and the render time.
 */
public final class FrameRenderedListenerAdapter
        implements MediaCodec.OnFrameRenderedListener {

    public final SynchronousMediaCodecAdapter adapter;
    public final MediaCodecAdapter.OnFrameRenderedListener listener;

    public FrameRenderedListenerAdapter(
            SynchronousMediaCodecAdapter adapter,
            MediaCodecAdapter.OnFrameRenderedListener listener) {
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public final void onFrameRendered(MediaCodec codec, long presentationTimeUs,
            long nanoTime) {
        SynchronousMediaCodecAdapter adapter = this.adapter;
        // getClass here only throws if the adapter is null; its result is unused.
        adapter.getClass();
        listener.onFrameRendered(adapter, presentationTimeUs, nanoTime);
    }
}
