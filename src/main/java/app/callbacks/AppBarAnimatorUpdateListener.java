/*
 * Forwards each animation frame to one of two receivers, picked by kind. For kind 0 the animated
 * float is pushed into a MaterialShapeDrawable, and also into the app bar's y1 when that is one
 * too. Any other kind hands the argument view to a ViewPropertyAnimatorUpdateListener.
 */
package app.callbacks;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.view.ViewPropertyAnimatorUpdateListener;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.shape.MaterialShapeDrawable;

import java.util.Iterator;

public final class AppBarAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final Object argument;
    public final Object target;
    public final int kind;

    public AppBarAnimatorUpdateListener(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {

        Object argument = this.argument;
        Object target = this.target;
        switch (kind) {
            case 0:

                AppBarLayout appBarLayout = (AppBarLayout) target;
                int i = AppBarLayout.C1;
                appBarLayout.getClass();
                // The animator must produce Float values; any other type fails this cast before
                // either drawable is touched.
                float animValue = (Float) valueAnimator.getAnimatedValue();
                MaterialShapeDrawable drawable = (MaterialShapeDrawable) argument;
                drawable.m(animValue);
                Drawable otherDrawable = appBarLayout.y1;
                // y1 may hold a plain Drawable, so the second update happens only when it is a
                // MaterialShapeDrawable.
                if (otherDrawable instanceof MaterialShapeDrawable) {
                    ((MaterialShapeDrawable) otherDrawable).m(animValue);
                }
                Iterator iterator = appBarLayout.u1.iterator();
                if (iterator.hasNext()) {
                    throw StaticHelpers.classCastError(iterator);
                }
                break;
            case 1:
            default:
                ((ViewPropertyAnimatorUpdateListener) target).onAnimationUpdate((View) argument);
                break;
        }
    }
}
