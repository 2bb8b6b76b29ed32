/*
 * Static helpers that build MediaCodecInfo.VideoCapabilities.PerformancePoint values from a width,
 * a height and a frame rate.
 */
package app.callbacks;

import android.media.MediaCodecInfo;

public abstract class PerformancePointFactory {
    public static void doNothing() {}

    public static MediaCodecInfo.VideoCapabilities.PerformancePoint createPerformancePoint(int width, int height, int frameRate) {
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(width, height, frameRate);
    }

    public static MediaCodecInfo.VideoCapabilities.PerformancePoint createDefaultPerformancePoint() {
        // Fixed default of 1280 by 720 at 60 frames per second, in the same width, height,
        // frame-rate order as above.
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(1280, 720, 60);
    }
}
