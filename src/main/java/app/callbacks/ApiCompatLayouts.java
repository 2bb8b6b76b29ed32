/*
 * Static one-call wrappers around Android text layout, editor bounds, bundle parcelable reads and
 * back-callback APIs. The platform methods they call take the class-typed parcelable getters and
 * the newer builder and callback types. Each method just passes its arguments through and returns
 * the platform result; no state is held.
 */
package app.callbacks;

import android.graphics.text.LineBreakConfig;
import android.net.Uri;
import android.os.Bundle;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.inputmethod.EditorBoundsInfo;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import io.intercom.android.sdk.ui.preview.data.IntercomPreviewArgs;

import java.util.ArrayList;

public abstract class ApiCompatLayouts {
    /**
     * Passing null metrics makes isBoring allocate new Metrics, and the true flag turns on
     * fallback line spacing; the result is null when the text cannot be laid out as a single
     * boring line.
     */
    public static BoringLayout.Metrics measureBoring(CharSequence charSequence, TextPaint textPaint, TextDirectionHeuristic textDirectionHeuristic) {
        return BoringLayout.isBoring(charSequence, textPaint, textDirectionHeuristic, true, null);
    }

    /**
     * The arguments are accepted with fallbackLineSpacing before ellipsize but passed on in the
     * constructor's order, where it comes last.
     */
    public static BoringLayout createBoringLayout(CharSequence text, TextPaint paint, int width, Layout.Alignment align, float spacingMult, float spacingAdd, BoringLayout.Metrics metrics, boolean includePadding, boolean fallbackLineSpacing, TextUtils.TruncateAt ellipsize, int ellipsizedWidth) {
        return new BoringLayout(text, paint, width, align, spacingMult, spacingAdd, metrics, includePadding, ellipsize, ellipsizedWidth, fallbackLineSpacing);
    }

    public static EditorBoundsInfo.Builder newEditorBoundsBuilder() {
        return new EditorBoundsInfo.Builder();
    }

    public static OnBackInvokedCallback asBackInvokedCallback(Object object) {
        return (OnBackInvokedCallback) object;
    }

    /**
     * The class-checked getter returns null when the key is absent or holds an object that is not
     * IntercomPreviewArgs.
     */
    public static Object getPreviewArgs(Bundle bundle) {
        return bundle.getParcelable("INTERCOM_PREVIEW_ARGS", IntercomPreviewArgs.class);
    }

    /**
     * Yields null if the key is missing; elements are read as Uri through the class-typed getter.
     */
    public static ArrayList getMediaResultUris(Bundle bundle) {
        return bundle.getParcelableArrayList("MEDIA_RESULT_URIS", Uri.class);
    }

    public static void setLineBreakConfig(StaticLayout.Builder builder, LineBreakConfig config) {
        builder.setLineBreakConfig(config);
    }

    /**
     * 1000000 is the platform's PRIORITY_OVERLAY value, so this callback is offered the back event
     * ahead of callbacks registered at default priority.
     */
    public static void registerBackCallback(OnBackInvokedDispatcher dispatcher, androidx.appcompat.app.b callback) {
        dispatcher.registerOnBackInvokedCallback(1000000, callback);
    }
}
