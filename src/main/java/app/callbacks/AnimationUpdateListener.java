/*
 * Pushes each frame of a ValueAnimator into one UI target, with the mode chosen at construction
 * deciding how the untyped target is cast and which animated value it receives. Modes 1, 3, 4 and
 * any other mode read the animated value as a Float, mode 2 uses the animated fraction, and mode 0
 * hands the whole animator to a helper. A target whose type does not match its mode fails with
 * ClassCastException on the first frame.
 */
package app.callbacks;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.core.graphics.ColorUtils;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.media3.ui.DefaultTimeBar;

import com.google.android.material.animation.AnimationUtils;
import com.google.android.material.internal.ClippableRoundedCornerLayout;
import com.google.android.material.internal.FadeThroughDrawable;
import com.google.android.material.navigation.DrawerLayoutUtils;

import io.intercom.android.sdk.utilities.BackgroundUtils;

public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {

  public final int mode;
  public final Object target;

  public AnimationUpdateListener(Object target, int mode) {
    this.mode = mode;
    this.target = target;
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator animation) {
    switch (mode) {
      case 0:
        BackgroundUtils.a((View) target, animation);
        return;
      case 1:
        int i = DefaultTimeBar.S1;
        // The getClass() call below throws NullPointerException on a null target before the field
        // write; the value is stored first and the view invalidated afterwards so that its next
        // draw uses it.
        DefaultTimeBar where = (DefaultTimeBar) target;
        where.getClass();
        where.I1 = (Float) animation.getAnimatedValue();
        where.invalidate(where.f);
        return;
      case 2:
        int i2 = DrawerLayoutUtils.a;
        float fraction = animation.getAnimatedFraction();
        int parseInt = DrawerLayoutUtils.a;

        // scrim colour whose alpha follows the animation fraction
        parseInt = ColorUtils.l(0x99000000, AnimationUtils.c(fraction, parseInt, 0x0));
        ((DrawerLayout) target).setScrimColor(parseInt);
        return;
      case 3:
        Float where4 = (Float) animation.getAnimatedValue();
        // The layout's own current left, top, right and bottom are passed back unchanged, so only
        // the corner radius follows the animation.
        float rcRadius = where4.floatValue();

        ((ClippableRoundedCornerLayout) target).a(
            ((View) target).getLeft(),
            ((View) target).getTop(),
            ((View) target).getRight(),
            ((View) target).getBottom(),
            rcRadius
        );
        return;
      case 4:
        Float where6 = (Float) animation.getAnimatedValue();
        float drawerArrowOffset = where6.floatValue();

        ((DrawerArrowDrawable) target).b(drawerArrowOffset);
        return;
      default:
        Float where7 = (Float) animation.getAnimatedValue();
        float fadeThroughOffset = where7.floatValue();

        ((FadeThroughDrawable) target).a(fadeThroughOffset);
        return;
    }
  }
}
