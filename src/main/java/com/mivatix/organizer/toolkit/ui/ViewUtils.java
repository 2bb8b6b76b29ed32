package com.mivatix.organizer.toolkit.ui;

import android.view.View;

import androidx.core.view.ViewCompat;

public abstract class ViewUtils {

    /**
     * Checks whether a point lies within the bounds of a view in its parent's
     * coordinates, taking the view's translation into account.
     *
     * @param view View whose bounds are checked
     * @param pointX X coordinate of the point
     * @param pointY Y coordinate of the point
     * @return true if the point is inside the bounds, edges included
     */
    public static boolean isPointInsideView(View view, int pointX, int pointY) {
        // Translation is added so a view moved by animation is hit-tested where it is drawn.
        float childPositionXDipModifier = ViewCompat.getTranslationX(view);

        final float MARGIN_ROUND_MODIFIER = 0.5f;
        // Adding 0.5 before the int cast rounds non-negative translations to nearest; negative
        // ones round towards zero after the shift.
        int childPositionX = (int) (childPositionXDipModifier + MARGIN_ROUND_MODIFIER);

        float childPositionYDipModifier = ViewCompat.getTranslationY(view);
        int childPositionY = (int) (childPositionYDipModifier + MARGIN_ROUND_MODIFIER);

        // Bounds of the view shifted by its translation
        int left   = childPositionX + view.getLeft();
        int right  = childPositionX + view.getRight();
        int top    = childPositionY + view.getTop();
        int bottom = childPositionY + view.getBottom();

        // Both edges are inclusive, so a point exactly on right or bottom counts as inside.
        return pointX >= left && pointX <= right && pointY >= top && pointY <= bottom;
    }
}
