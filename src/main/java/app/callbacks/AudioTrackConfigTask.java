/*
 * Runnable that forwards a stored audio track configuration to the dispatcher's listener field b.
 * The mode chosen at construction picks the call: 0 calls i, and any other value calls m.
 */
package app.callbacks;

import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.audio.AudioSink;

public final class AudioTrackConfigTask implements Runnable {

    public final AudioRendererEventListener.EventDispatcher dispatcher;
    public final AudioSink.AudioTrackConfig config;
    /**
     * Only 0 is tested, so 1 and every other value take the same branch.
     */
    public final int mode;

    public AudioTrackConfigTask(AudioRendererEventListener.EventDispatcher dispatcher, AudioSink.AudioTrackConfig config, int mode) {
        this.dispatcher = dispatcher;
        this.config = config;
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                int sdkInt = Util.SDK_INT;
                dispatcher.b.i(config);
                break;
            default:
                sdkInt = Util.SDK_INT;
                dispatcher.b.m(config);
                break;
        }
    }
}
