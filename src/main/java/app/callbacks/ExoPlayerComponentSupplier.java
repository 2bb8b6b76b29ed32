/*
 * Builds media playback components on demand through a Guava Supplier, choosing which one by an
 * integer selector fixed at construction. Selectors 0 to 3 cast the dependency to an Android
 * Context and produce a renderers factory, a media source factory whose extractors get a subtitle
 * parser factory, a track selector, or the process-wide bandwidth meter. Any other selector casts
 * the dependency to a Class and instantiates it through its no-argument constructor. Selector 3
 * returns the same shared meter on every call, while the other branches build a new object each
 * time.
 */
package app.callbacks;

import android.content.Context;

import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;
import androidx.media3.extractor.DefaultExtractorsFactory;
import androidx.media3.extractor.text.DefaultSubtitleParserFactory;

import com.google.common.base.Supplier;
import com.google.common.collect.ImmutableList;

public final class ExoPlayerComponentSupplier implements Supplier {
    /**
     * Picks the branch in get and decides how dependency is cast, so a mismatched pair is only
     * detected as a ClassCastException when get runs.
     */
    public final int selector;
    public final Object dependency;

    public ExoPlayerComponentSupplier(Object obj, int i) {
        this.selector = i;
        this.dependency = obj;
    }

    @Override // com.google.common.base.Supplier
    public final Object get() {
        switch (this.selector) {
            case 0:
                return new DefaultRenderersFactory((Context) this.dependency);
            case 1:
                DefaultExtractorsFactory defaultExtractorsFactory = new DefaultExtractorsFactory();
                defaultExtractorsFactory.b = new DefaultSubtitleParserFactory();
                return new DefaultMediaSourceFactory((Context) this.dependency, defaultExtractorsFactory);
            case 2:
                return new DefaultTrackSelector((Context) this.dependency);
            case 3:
                Context context = (Context) this.dependency;
                ImmutableList immutableList = DefaultBandwidthMeter.n;
                DefaultBandwidthMeter bandwidthMeter;
                // Holding the class lock around the null check and the creation means concurrent
                // callers all receive one meter instead of each building their own.
                synchronized (DefaultBandwidthMeter.class) {
                    if (DefaultBandwidthMeter.t == null) {
                        DefaultBandwidthMeter.Builder builder = new DefaultBandwidthMeter.Builder(context);
                        DefaultBandwidthMeter.t = new DefaultBandwidthMeter(builder.a, builder.b, builder.c, builder.d, builder.e);
                    }
                    bandwidthMeter = DefaultBandwidthMeter.t;
                }
                return bandwidthMeter;
            default:
                // Every selector outside 0 to 3 lands here, so the dependency must be a Class with
                // a public no-argument constructor whose instance is a MediaSource.Factory.
                Class cls = (Class) this.dependency;
                try {
                    return (MediaSource.Factory) cls.getConstructor(null).newInstance(null);
                } catch (Exception e) {
                    // Reflection failures, such as a missing constructor or one that throws, are
                    // rethrown unchecked with the cause attached, because Supplier.get cannot
                    // declare checked exceptions.
                    throw new IllegalStateException(e);
                }
        }
    }
}
