/*
 * Animates an AppBarLayout's background colour while a ValueAnimator runs. On each frame it
 * combines the default colours of the start and end ColorStateLists through MaterialColors.e,
 * weighted by the animator's Float value. It then sets the result as the shape drawable's colour
 * through n, and also applies it to the layout's y1 drawable when z1 matches the stored tintKey.
 */
package app.callbacks;

import android.animation.ValueAnimator;
import android.content.res.ColorStateList;

import androidx.core.graphics.drawable.DrawableCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.shape.MaterialShapeDrawable;

import java.util.ArrayList;

public final class AppBarColorAnimator implements ValueAnimator.AnimatorUpdateListener {
   public final AppBarLayout appBarLayout;
   public final ColorStateList startColors;
   public final ColorStateList endColors;
   public final MaterialShapeDrawable shapeDrawable;
   public final Integer tintKey;

   public AppBarColorAnimator(final AppBarLayout appBarLayout, final ColorStateList startColors, final ColorStateList endColors, final MaterialShapeDrawable shapeDrawable, final Integer tintKey) {
      this.appBarLayout = appBarLayout;
      this.startColors = startColors;
      this.endColors = endColors;
      this.shapeDrawable = shapeDrawable;
      this.tintKey = tintKey;
   }

   @Override
   public final void onAnimationUpdate(ValueAnimator animator) {
      int ignored = AppBarLayout.C1;
      AppBarLayout appBarLayout = this.appBarLayout;
      appBarLayout.getClass();
      // The animated value must be a Float, as the cast requires; the two lists contribute only
      // their default colours, so state-specific colours are not animated.
      int color = MaterialColors.e((Float) animator.getAnimatedValue(), this.startColors.getDefaultColor(), this.endColors.getDefaultColor());
      ColorStateList colorStateList = ColorStateList.valueOf(color);
      MaterialShapeDrawable materialShapeDrawable = this.shapeDrawable;
      materialShapeDrawable.n(colorStateList);
      if (appBarLayout.y1 != null) {
         Integer integer = appBarLayout.z1;
         // The y1 drawable is left alone when it is null, when z1 is null or when z1 differs from
         // tintKey, so only a matching drawable follows the animation.
         if (integer != null && integer.equals(this.tintKey)) {
            DrawableCompat.i(appBarLayout.y1, color);
         }
      }
      ArrayList listeners = appBarLayout.u1;
      if (!listeners.isEmpty()) {
         for (Object listener : listeners) {
            if (listener != null) {
               throw new ClassCastException();
            }
            if (materialShapeDrawable.f.c != null) {
               throw null;
            }
         }
      }
   }
}
