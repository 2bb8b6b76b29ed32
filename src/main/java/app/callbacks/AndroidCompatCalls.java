/*
 * Static one-line wrappers around Android framework calls for audio focus, notification channels,
 * bitmaps, camera output configurations, view focus, autofill and configuration color mode. Each
 * forwards its arguments to a single platform constructor, method or field without adding logic.
 */
package app.callbacks;

import android.app.NotificationChannel;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.ColorSpace;
import android.hardware.camera2.params.OutputConfiguration;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.util.DisplayMetrics;
import android.util.Size;
import android.view.View;

import androidx.compose.ui.platform.AndroidComposeView;

public abstract class AndroidCompatCalls {
    public static void abandonAudioFocus(AudioManager audioManager, AudioFocusRequest audioFocusRequest) {
        audioManager.abandonAudioFocusRequest(audioFocusRequest);
    }

    public static void enableAutofillImportant(AndroidComposeView androidComposeView) {
        // 1 is View.IMPORTANT_FOR_AUTOFILL_YES, which marks the view as relevant to the autofill
        // framework.
        androidComposeView.setImportantForAutofill(1);
    }

    public static void enableChannelVibration(NotificationChannel notificationChannel) {
        notificationChannel.enableVibration(true);
    }

    public static NotificationChannel createNotificationChannel(String i, String str) {
        // The first string is the channel id and the second its user-visible name; 4 is
        // NotificationManager.IMPORTANCE_HIGH.
        return new NotificationChannel(i, str, 4);
    }

    public static Bitmap createBitmapWithColorSpace(int i, int i2, Bitmap.Config config, boolean z, ColorSpace colorSpace) {
        // With null DisplayMetrics the bitmap gets no display density; z is the hasAlpha flag and
        // colorSpace sets the bitmap's color space.
        return Bitmap.createBitmap((DisplayMetrics) null, i, i2, config, z, colorSpace);
    }

    public static OutputConfiguration createOutputConfiguration(Size size, Class cls) {
        return new OutputConfiguration(size, cls);
    }

    public static AudioFocusRequest.Builder createAudioFocusBuilder(int i) {
        return new AudioFocusRequest.Builder(i);
    }

    public static AudioFocusRequest.Builder createAudioFocusBuilderFrom(AudioFocusRequest audioFocusRequest) {
        return new AudioFocusRequest.Builder(audioFocusRequest);
    }

    /**
     * i is one of the View focusable constants, such as NOT_FOCUSABLE, FOCUSABLE or
     * FOCUSABLE_AUTO.
     */
    public static void setViewFocusable(int i, View view) {
        view.setFocusable(i);
    }

    public static void setChannelDefaultLightColor(NotificationChannel notificationChannel) {
        // -1 is the ARGB int 0xFFFFFFFF, so the channel's notification light is set to opaque
        // white.
        notificationChannel.setLightColor(-1);
    }

    public static void setConfigurationColorMode(Configuration configuration, int i) {
        configuration.colorMode = i;
    }
}
