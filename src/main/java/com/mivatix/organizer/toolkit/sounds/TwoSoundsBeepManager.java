package com.mivatix.organizer.toolkit.sounds;

import android.app.Activity;
import android.media.AudioManager;
import android.media.ToneGenerator;

/**
 * Plays one of two sounds after a scan: a short confirmation beep for an accepted ticket and an
 * error tone for a rejected one (a longer error tone when the ticket type is filtered out).
 */
public final class TwoSoundsBeepManager {

    private static final int CORRECT_MILLIS = 150;
    private static final int ERROR_MILLIS = 400;
    private static final int FILTERED_ERROR_MILLIS = 800;

    public final Activity activity;

    public TwoSoundsBeepManager(Activity activity) {
        this.activity = activity;
        // The hardware volume keys then change the volume of these beeps.
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    public final void playCorrectBeep() {
        play(ToneGenerator.TONE_PROP_ACK, CORRECT_MILLIS);
    }

    /**
     * A filtered ticket gets the 800 ms error tone instead of the 400 ms one.
     */
    public final void beep(boolean filtered) {
        play(ToneGenerator.TONE_SUP_ERROR, filtered ? FILTERED_ERROR_MILLIS : ERROR_MILLIS);
    }

    public final void playSuccess() {
        playCorrectBeep();
    }

    public final void playFailure(boolean filtered) {
        beep(filtered);
    }

    private void play(int tone, int durationMillis) {
        try {
            // Each beep gets its own generator and its own delayed release, so beeps may overlap.
            final ToneGenerator generator = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME);
            // The release waits 50 ms past the tone: 200 ms for a 150 ms confirmation, 850 ms for
            // a filtered error.
            generator.startTone(tone, durationMillis);
            // Released once the tone has played.
            activity.getWindow().getDecorView().postDelayed(generator::release, durationMillis + 50L);
        } catch (RuntimeException e) {
            // No audio output available: the scan result is still shown on screen.
        }
    }
}
