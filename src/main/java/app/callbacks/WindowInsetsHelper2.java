/*
 * Static helpers that each forward one call to a platform API. They create WindowInsets.Builder
 * instances, either empty or copied from existing insets, and set system, stable, gesture,
 * mandatory gesture and tappable-element insets on a builder. Other helpers set a view's
 * transition visibility and save a ViewPager2's styleable attribute data.
 */
package app.callbacks;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Insets;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowInsets;

import androidx.viewpager2.widget.ViewPager2;

public abstract class WindowInsetsHelper2
{
    public static WindowInsets.Builder createInsetsBuilder() {
        return new WindowInsets.Builder();
    }
    
    /**
     * The builder starts from the given insets, so the setters below change only the inset types
     * they are called for.
     */
    public static WindowInsets.Builder createInsetsBuilderFrom(final WindowInsets windowInsets) {
        return new WindowInsets.Builder(windowInsets);
    }

    /**
     * The visibility value comes first and the view second, the reverse of the platform call's
     * receiver-then-argument order.
     */
    public static void setViewTransitionVisibility(final int n, final View view) {
        view.setTransitionVisibility(n);
    }
    
    public static void setSystemInsets(final WindowInsets.Builder builder, final Insets insets) {
        // The insets set on the builder appear in the WindowInsets that the builder's build()
        // returns.
        builder.setSystemWindowInsets(insets);
    }

    public static void saveStyleableAttributeData(final ViewPager2 viewPager2, final Context context, final int[] array, final AttributeSet set, final TypedArray typedArray) {
        // Both the default style attribute and the default style resource are passed as 0.
        viewPager2.saveAttributeDataForStyleable(context, array, set, typedArray, 0, 0);
    }
    
    public static void setStableInsets(final WindowInsets.Builder builder, final Insets insets) {
        builder.setStableInsets(insets);
    }
    
    public static void setSystemGestureInsets(final WindowInsets.Builder builder, final Insets insets) {
        builder.setSystemGestureInsets(insets);
    }
    
    public static void setMandatorySystemGestureInsets(final WindowInsets.Builder builder, final Insets insets) {
        builder.setMandatorySystemGestureInsets(insets);
    }
    
    public static void setTappableElementInsets(final WindowInsets.Builder builder, final Insets insets) {
        builder.setTappableElementInsets(insets);
    }
}
