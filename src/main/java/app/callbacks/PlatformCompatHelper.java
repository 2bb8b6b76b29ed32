/*
 * Wraps single platform calls on text layout, view shadows, job scheduling and shortcuts in static
 * methods marked DoNotInline, so each call stays in its own method. Each one passes its arguments
 * straight through, and only createParamsBuilder returns what it builds.
 */
package app.callbacks;

import android.app.job.JobInfo;
import android.content.pm.ShortcutInfo;
import android.net.NetworkRequest;
import android.text.PrecomputedText;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;

import androidx.annotation.DoNotInline;

public abstract class PlatformCompatHelper {

    @DoNotInline
    public static PrecomputedText.Params.Builder createParamsBuilder(TextPaint paint) {
        return new PrecomputedText.Params.Builder(paint);
    }

    @DoNotInline
    public static void setAmbientShadowColor(int ambientShadowColor, View view) {
        view.setOutlineAmbientShadowColor(ambientShadowColor);
    }

    @DoNotInline
    public static void markImportantWhileForeground(JobInfo.Builder jobBuilder) {
        // Always passes true; this helper cannot clear the flag.
        jobBuilder.setImportantWhileForeground(true);
    }

    @DoNotInline
    public static void setRequiredNetwork(JobInfo.Builder builder, NetworkRequest networkRequest) {
        builder.setRequiredNetwork(networkRequest);
    }

    @DoNotInline
    public static void readDisabledReason(ShortcutInfo info) {
        info.getDisabledReason();
    }

    @DoNotInline
    public static void buildParams(PrecomputedText.Params.Builder builder) {
        builder.build();
    }

    @DoNotInline
    public static void setUseLineSpacingFromFallbacks(StaticLayout.Builder builder, boolean useLineSpacingFromFallbacks) {
        // Passes the flag through unchanged, so false turns line spacing from fallback fonts off.
        builder.setUseLineSpacingFromFallbacks(useLineSpacingFromFallbacks);
    }

    @DoNotInline
    public static void setSpotShadowColor(int spotShadowColor, View view) {
        view.setOutlineSpotShadowColor(spotShadowColor);
    }
}
