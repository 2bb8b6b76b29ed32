/*
 * Static one-line wrappers that forward to Android framework and view methods, each taking the
 * receiver object as its first argument. They keep no state and do not depend on one another, so
 * call order does not matter. Each returns or throws whatever the wrapped call does, and noop does
 * nothing.
 */
package app.callbacks;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.AssetFileDescriptor;
import android.content.res.TypedArray;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.io.FileNotFoundException;
import java.util.concurrent.Executor;

public abstract class ApiCompat2 {

    /**
     * Asks the provider for a typed asset of any image MIME type. The null cancellation signal
     * means the open cannot be cancelled, and a URI the provider cannot serve surfaces as
     * FileNotFoundException.
     */
    public static AssetFileDescriptor openImageAsset(ContentResolver resolver,
                                                     Uri uri,
                                                     Bundle opts)
            throws FileNotFoundException {
        return resolver.openTypedAssetFile(uri, "image/*", opts, null);
    }

    public static BlendModeColorFilter createBlendModeFilter(int color, BlendMode blendMode) {
        return new BlendModeColorFilter(color, blendMode);
    }

    public static void noop() {
    }

    public static void allowCapturePolicy(AudioAttributes.Builder builder, int flags) {
        builder.setAllowedCapturePolicy(flags);
    }

    public static void disallowForceDark(View view) {
        view.setForceDarkAllowed(false);
    }

    public static void saveStyleableDataStart(CoordinatorLayout coordinatorLayout, Context context, int[] set, AttributeSet attrs, TypedArray a, int defStyleRes) {
        coordinatorLayout.saveAttributeDataForStyleable(context, set, attrs, a, 0, defStyleRes);
    }

    public static boolean bindServiceWithExecutor(Context context, Intent intent, ServiceConnection serviceConnection, int flags, Executor executor) {
        // The framework overload takes flags and executor before the connection, so the arguments
        // are reordered here; connection callbacks run on the given executor.
        return context.bindService(intent, flags, executor, serviceConnection);
    }

    public static void saveStyleableDataEnd(CoordinatorLayout coordinatorLayout, Context context, int [] set, AttributeSet attrs, TypedArray a, int defStyleAttr) {
        coordinatorLayout.saveAttributeDataForStyleable(context, set, attrs, a, defStyleAttr, 0);
    }
}
