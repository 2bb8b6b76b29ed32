/*
 * Guava function whose kind picks one of several media conversions: a cue's timing field b, a new
 * analytics collector built from a clock, a list built from a period's track group data, a plain
 * cast to Track, or a track group's c field.
 */
package app.callbacks;

import androidx.media3.common.TrackGroup;
import androidx.media3.common.util.Clock;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.source.MediaPeriod;
import androidx.media3.exoplayer.source.TrackGroupArray;
import androidx.media3.extractor.mp4.Track;
import androidx.media3.extractor.text.CuesWithTiming;
import androidx.media3.extractor.text.CuesWithTimingSubtitle;

import com.google.common.base.Function;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.google.common.collect.Ordering;

public final class MediaMapper implements Function {
    public final int kind;

    public MediaMapper(int i) {
        this.kind = i;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                CuesWithTiming cuesWithTiming = (CuesWithTiming) obj;
                Ordering ordering = CuesWithTimingSubtitle.p;
                long timeUs = cuesWithTiming.b;
                // The sentinel constant compared here is reported as 0; any other value is
                // returned unchanged.
                return Long.valueOf(timeUs == -9223372036854775807L ? 0 : timeUs);
            case 1:
                return new DefaultAnalyticsCollector((Clock) obj);
            case 2:
                // Passes the period's track group data and a kind-4 mapper, which returns each
                // TrackGroup's c, to Lists.b, then wraps the result with ImmutableList.o.
                return ImmutableList.o(Lists.b(((MediaPeriod) obj).o().b, new MediaMapper(4)));
            case 3:
                return (Track) obj;
            default:
                TrackGroup trackGroup = (TrackGroup) obj;
                TrackGroupArray trackGroupArray = TrackGroupArray.d;
                return trackGroup.c;
        }
    }
}
