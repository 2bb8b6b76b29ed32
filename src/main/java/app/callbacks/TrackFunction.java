/*
 * Guava Function that null-checks the extractor with getClass() and returns its input unchanged,
 * cast to Track. Input that is not a Track throws ClassCastException.
 */
package app.callbacks;

import androidx.media3.extractor.mp4.FragmentedMp4Extractor;
import androidx.media3.extractor.mp4.Track;

import com.google.common.base.Function;

public final class TrackFunction implements Function {
    public final FragmentedMp4Extractor extractor;

    public TrackFunction(FragmentedMp4Extractor extractor) {
        this.extractor = extractor;
    }

    @Override
    public Object apply(Object track) {
        extractor.getClass();
        return ((Track) track);
    }
}
