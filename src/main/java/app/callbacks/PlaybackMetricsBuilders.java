/*
 * Static one-line wrappers over the Android media metrics builders. Factory methods create
 * builders for network, playback error, playback state and track change events and for playback
 * metrics. Setters forward one value to a PlaybackMetrics.Builder or a TrackChangeEvent.Builder.
 * These classes live in android.media.metrics, which the platform provides from API level 31, so
 * callers must check the SDK version first.
 */
package app.callbacks;

import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;

public abstract class PlaybackMetricsBuilders {
    public static void setMediaDurationMillis(PlaybackMetrics.Builder builder, long l) {
        builder.setMediaDurationMillis(l);
    }

    public static void setStreamSource(PlaybackMetrics.Builder builder, int i) {
        // Expects one of the PlaybackMetrics STREAM_SOURCE_ constants.
        builder.setStreamSource(i);
    }

    public static void setStreamType(PlaybackMetrics.Builder builder, int i) {
        // Expects one of the PlaybackMetrics STREAM_TYPE_ constants.
        builder.setStreamType(i);
    }

    public static void setPlaybackType(PlaybackMetrics.Builder builder, int i) {
        // Expects one of the PlaybackMetrics PLAYBACK_TYPE_ constants.
        builder.setPlaybackType(i);
    }

    /** Starts building a {@link NetworkEvent}. */
    public static NetworkEvent.Builder createNetworkEventBuilder() {
        return new NetworkEvent.Builder();
    }

    /** Starts building a {@link PlaybackErrorEvent}. */
    public static PlaybackErrorEvent.Builder createPlaybackErrorEventBuilder() {
        return new PlaybackErrorEvent.Builder();
    }

    /** Starts building a {@link PlaybackMetrics}. */
    public static PlaybackMetrics.Builder createPlaybackMetricsBuilder() {
        return new PlaybackMetrics.Builder();
    }

    /** Starts building a {@link PlaybackStateEvent}. */
    public static PlaybackStateEvent.Builder createPlaybackStateEventBuilder() {
        return new PlaybackStateEvent.Builder();
    }

    /** Starts building a {@link TrackChangeEvent}. */
    public static TrackChangeEvent.Builder createTrackChangeEventBuilder(int i) {
        // The int is the track type, one of the TrackChangeEvent TRACK_TYPE_ constants, and is
        // fixed for the lifetime of the builder.
        return new TrackChangeEvent.Builder(i);
    }

    public static void setAudioUnderrunCount(PlaybackMetrics.Builder builder, int i) {
        builder.setAudioUnderrunCount(i);
    }

    public static void setNetworkTransferDurationMillis(PlaybackMetrics.Builder builder, long l) {
        builder.setNetworkTransferDurationMillis(l);
    }

    /** Sets the track state to 0. */
    public static void setTrackStateOff(TrackChangeEvent.Builder builder) {
        // 0 equals TrackChangeEvent.TRACK_STATE_OFF.
        builder.setTrackState(0);
    }

    public static void setVideoFrameRate(TrackChangeEvent.Builder builder, float f) {
        // The rate is in frames per second.
        builder.setVideoFrameRate(f);
    }

    /** Sets the sampling rate of audio track. */
    public static void setAudioSampleRate(TrackChangeEvent.Builder builder, int i) {
        // The rate is in hertz.
        builder.setAudioSampleRate(i);
    }

    /** Sets the language of audio track. */
    public static void setLanguage(TrackChangeEvent.Builder builder, String s) {
        builder.setLanguage(s);
    }

    public static void setVideoFramesDropped(PlaybackMetrics.Builder builder, int i) {
        // Like the other setters here, a call replaces any value set earlier on the builder and
        // does not add to it.
        builder.setVideoFramesDropped(i);
    }

    /** Sets the network bytes. */
    public static void setNetworkBytesRead(PlaybackMetrics.Builder builder, long l) {
        builder.setNetworkBytesRead(l);
    }

    /** Sets the language region of audio track. */
    public static void setLanguageRegion(TrackChangeEvent.Builder builder, String s) {
        builder.setLanguageRegion(s);
    }

    public static void setVideoFramesPlayed(PlaybackMetrics.Builder builder, int i) {
        builder.setVideoFramesPlayed(i);
    }
}
