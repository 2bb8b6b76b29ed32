/*
 * Orders session output configurations by the container class of each output's surface. A sort
 * with this comparator puts Preview outputs first, MediaCodec outputs last and all others in
 * between.
 */
package app.callbacks;

import android.media.MediaCodec;

import androidx.camera.core.Preview;
import androidx.camera.core.impl.SessionConfig;
import androidx.camera.core.internal.compat.workaround.SurfaceSorter;

import java.util.Comparator;

public final class SurfaceOutputComparator implements Comparator {
    public final SurfaceSorter surfaceSorter;

    public SurfaceOutputComparator(SurfaceSorter surfaceSorter) {
        this.surfaceSorter = surfaceSorter;
    }

    @Override
    public final int compare(Object output1, Object output2) {
        int score1 = getSurfaceOutputQualityScore(((SessionConfig.OutputConfig) output1).getSurface().getContainerClass());
        int score2 = getSurfaceOutputQualityScore(((SessionConfig.OutputConfig) output2).getSurface().getContainerClass());
        // Scores are between 0 and 2, so the subtraction cannot overflow. For example, a Preview
        // output (0) against a MediaCodec output (2) gives -2, which places the Preview first.
        return score1 - score2;
    }

    // Preview surfaces sort first, MediaCodec surfaces last, everything else in between
    private int getSurfaceOutputQualityScore(Class surfaceOutputClass) {
        surfaceSorter.getClass();

        // Classes are compared by identity with ==, so a subclass of MediaCodec or Preview scores
        // 1.
        if (surfaceOutputClass == MediaCodec.class) {
            return 2;
        } else if (surfaceOutputClass == Preview.class) {
            return 0;
        }
        return 1;
    }
}
