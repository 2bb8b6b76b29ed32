/*
 * Groups small static steps on a Compose ComposerImpl, each marked DoNotInline so it stays a
 * separate method. The steps record four boolean flags, invoke a composable lambda with an element
 * and dirty mask, reject a non-null zzmf, and start a keyed call before passing a lambda on.
 */
package app.callbacks;

import androidx.annotation.DoNotInline;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import com.google.android.gms.internal.measurement.zzmf;

import kotlin.jvm.functions.Function2;

public abstract class ComposeHelpers {

    @DoNotInline
    public static void recordFlags(ComposerImpl composer, boolean hasBackgroundColor, 
                                    boolean boxHasControlPanelColor, 
                                    boolean hasShape, 
                                    boolean boxHasControlPaddingForChrome) {
        // The four flags reach composer.r one at a time in parameter order, so swapping arguments
        // at a call site changes what gets recorded.
        composer.r(hasBackgroundColor);
        composer.r(boxHasControlPanelColor);
        composer.r(hasShape);
        composer.r(boxHasControlPaddingForChrome);
    }

    @DoNotInline
    public static void invokeComposable(int $dirty, ComposableLambdaImpl content, 
                                        final SkippableUpdater element, 
                                        ComposerImpl $composer, int compositeKeyHash) {
        content.invoke(element, $composer, $dirty);
        $com.mivatix.organizer.R(compositeKeyHash);
    }

    // Only null is accepted; any instance fails as a bad cast.
    @DoNotInline
    public static void rejectNonNull(zzmf value) {
        if (value != null) {
            throw new ClassCastException();
        }
    }

    @DoNotInline
    public static void composeKeyedLambda(int compositeKeyHash, 
                                            ComposerImpl $composer, int $dirty, 
                                            Function2 element) {
        // c0 receives the key hash before b runs with the dirty mask and the lambda; the two calls
        // keep this order.
        $composer.c0(compositeKeyHash);
        $composer.b($dirty, element);
    }
}
